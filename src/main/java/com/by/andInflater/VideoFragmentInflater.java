/*
 * Creates the video card's views directly: a full-size FrameLayout root holding a centred
 * SurfaceView and then a full-size cover container with two full-size images. Because the
 * container is added after the surface, it draws on top of it. Each view passes through
 * LayoutUtils.prepareView before it is added. The root gets layout params made for the parent and
 * is attached only when a parent is given and attachToRoot is true.
 */
package com.by.andInflater;

import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import a.b.LayoutUtils;
import com.by.inflate_lib.ViewInflater;
import com.bytedance.auto.lite20.R;

/**
 * Builds home_feed_child_video_fragment in code: the player surface under a cover container that
 * holds the blurred backdrop and the cover image.
 */
public class VideoFragmentInflater implements ViewInflater {
    @Override
    public View inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        FrameLayout root_0 = new FrameLayout(context);
        // The root tag takes the layout/<name>_0 form that data binding uses to find a bound
        // layout's root view.
        root_0.setTag("layout/home_feed_child_video_fragment_0");
        ViewGroup.MarginLayoutParams layoutParams_0 = LayoutUtils.createLayoutParams(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        SurfaceView surface_1 = new SurfaceView(context);
        surface_1.setId(R.id.home_sv);
        FrameLayout.LayoutParams layoutParams_1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams_1.gravity = Gravity.CENTER;
        LayoutUtils.prepareView(surface_1);
        root_0.addView(surface_1, layoutParams_1);

        FrameLayout coverContainer_2 = new FrameLayout(context);
        coverContainer_2.setId(R.id.fl_cover_container);

        // CENTER_CROP makes the blurred backdrop fill the container without bars. The cover is
        // added after it with FIT_CENTER, so the whole cover draws over the backdrop and the
        // backdrop shows around it.
        AppCompatImageView blurAbove_3 = new AppCompatImageView(context);
        blurAbove_3.setId(R.id.iv_home_feed_child_blur_above);
        blurAbove_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutUtils.prepareView(blurAbove_3);
        coverContainer_2.addView(blurAbove_3, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AppCompatImageView cover_4 = new AppCompatImageView(context);
        cover_4.setId(R.id.feed_video_cover);
        cover_4.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutUtils.prepareView(cover_4);
        coverContainer_2.addView(cover_4, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LayoutUtils.prepareView(coverContainer_2);
        root_0.addView(coverContainer_2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LayoutUtils.prepareView(root_0);
        root_0.setLayoutParams(layoutParams_0);
        if (parent != null && attachToRoot) {
            parent.addView(root_0);
        }
        return root_0;
    }
}
