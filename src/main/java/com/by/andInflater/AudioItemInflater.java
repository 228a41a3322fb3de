/*
 * Builds the audio feed item entirely in code: a ConstraintLayout root holding, in order, a
 * center-cropped background image, a full-size shade view tinted from a color resource, the audio
 * fragment content produced by InflateCore, and a 60dp play state icon. Children are added in that
 * order, so each later child draws over the earlier ones. The root's layout params come from the
 * parent but are applied last, and the root is returned whether or not it was attached.
 */
package com.by.andInflater;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import a.b.LayoutUtils;
import com.by.inflate_lib.InflateCore;
import com.by.inflate_lib.ViewInflater;
import com.bytedance.auto.lite20.R;

/**
 * InflaterRegistry maps the audio item layout id to an instance of this class.
 */
public class AudioItemInflater implements ViewInflater {
    @Override
    public View inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        Resources resources = context.getResources();
        ConstraintLayout childContainer_0 = new ConstraintLayout(context);
        childContainer_0.setTag("layout/home_feed_item_base_audio_layout_0");
        // These params are built for the given parent, which may be null, and are applied to the
        // root only at the very end.
        ViewGroup.MarginLayoutParams layoutParams_0 = LayoutUtils.createLayoutParams(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        AppCompatImageView childBg_1 = new AppCompatImageView(context);
        childBg_1.setId(R.id.home_feed_item_bg);
        childBg_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ConstraintLayout.LayoutParams layoutParams_1 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutUtils.prepareView(childBg_1);
        // addView throws IllegalStateException for a view that already has a parent, so each child
        // is added only while it is unattached.
        if (childBg_1.getParent() == null) {
            childContainer_0.addView(childBg_1, layoutParams_1);
        }
        View childShade_2 = new View(context);
        childShade_2.setId(R.id.v_home_feeder_child_shade);
        childShade_2.setBackgroundColor(resources.getColor(R.color.home_bar_blur_shadow));
        ConstraintLayout.LayoutParams layoutParams_2 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutUtils.prepareView(childShade_2);
        if (childShade_2.getParent() == null) {
            childContainer_0.addView(childShade_2, layoutParams_2);
        }
        // The root is passed as parent with attachToRoot false, and this item's own layout id is
        // passed last. The result may still come back attached, which the check below covers.
        // Unlike the other children, it gets no prepareView call.
        View itemContent_3 = InflateCore.inflate(context, R.layout.home_feed_child_audio_fragment, childContainer_0, false, R.layout.home_feed_item_base_audio_layout);
        itemContent_3.setId(R.id.home_content_indeed);
        ConstraintLayout.LayoutParams layoutParams_3 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (itemContent_3.getParent() == null) {
            childContainer_0.addView(itemContent_3, layoutParams_3);
        }
        AppCompatImageView playStateIcon_4 = new AppCompatImageView(context);
        playStateIcon_4.setId(R.id.home_play_state_icon);
        // 60dp is converted to pixels with the display density and truncated by the int cast. For
        // example, density 2.75 gives 165 px, and density 1.33 gives 79.8, stored as 79.
        ConstraintLayout.LayoutParams layoutParams_4 = new ConstraintLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, resources.getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, resources.getDisplayMetrics()));
        // Pinning all four edges to the parent centers the icon over the item.
        if (ConstraintLayout.LayoutParams.class.isInstance(layoutParams_4)) {
            layoutParams_4.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        if (ConstraintLayout.LayoutParams.class.isInstance(layoutParams_4)) {
            layoutParams_4.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        if (ConstraintLayout.LayoutParams.class.isInstance(layoutParams_4)) {
            layoutParams_4.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        if (ConstraintLayout.LayoutParams.class.isInstance(layoutParams_4)) {
            layoutParams_4.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        }

        LayoutUtils.prepareView(playStateIcon_4);
        if (playStateIcon_4.getParent() == null) {
            childContainer_0.addView(playStateIcon_4, layoutParams_4);
        }

        LayoutUtils.prepareView(childContainer_0);
        childContainer_0.setLayoutParams(layoutParams_0);
        // The root is returned in both cases, so a caller that attaches still gets the item view
        // rather than the parent.
        if (parent != null && attachToRoot) {
            parent.addView(childContainer_0);
        }
        return childContainer_0;
    }
}
