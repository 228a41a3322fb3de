/*
 * Builds the video feed item in code, mirroring the audio item except that the content comes from
 * the video fragment layout. A ConstraintLayout root receives a center-cropped background image, a
 * shade view colored from a resource, the inflated content and a centered 60dp play state icon,
 * each drawn above the ones added before it. Layout params for the root are created from the
 * parent and applied after all children. The root is added to the parent only when parent is
 * non-null and attachToRoot is true.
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
 * InflaterRegistry maps the video item layout id to an instance of this class.
 */
public class VideoItemInflater implements ViewInflater {
    @Override
    public View inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        Resources resources = context.getResources();
        ConstraintLayout childContainer_0 = new ConstraintLayout(context);
        childContainer_0.setTag("layout/home_feed_item_base_video_layout_0");
        // The parent may be null here, and these params are set on the root only after all
        // children are added.
        ViewGroup.MarginLayoutParams layoutParams_0 = LayoutUtils.createLayoutParams(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        AppCompatImageView childBg_1 = new AppCompatImageView(context);
        childBg_1.setId(R.id.home_feed_item_bg);
        childBg_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ConstraintLayout.LayoutParams layoutParams_1 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LayoutUtils.prepareView(childBg_1);
        // Android rejects adding a view that already has a parent, so the add is skipped when one
        // is set.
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

        // The content is inflated against the root without attaching, and this item's layout id is
        // passed as the final argument. It skips prepareView, and the parent check below guards
        // against it coming back already attached.
        View itemContent_3 = InflateCore.inflate(context, R.layout.home_feed_child_video_fragment, childContainer_0, false, R.layout.home_feed_item_base_video_layout);
        itemContent_3.setId(R.id.home_content_indeed);
        ConstraintLayout.LayoutParams layoutParams_3 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (itemContent_3.getParent() == null) {
            childContainer_0.addView(itemContent_3, layoutParams_3);
        }

        AppCompatImageView playStateIcon_4 = new AppCompatImageView(context);
        playStateIcon_4.setId(R.id.home_play_state_icon);
        // Width and height are 60dp turned into pixels. At density 3.0 that is 180 px each, and
        // any fraction is dropped by the int cast.
        ConstraintLayout.LayoutParams layoutParams_4 = new ConstraintLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60,resources.getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60,resources.getDisplayMetrics()));

        // Constraining bottom, end, start and top to the parent centers the icon in both axes.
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

        // With a null parent or attachToRoot false, the root is returned detached but still
        // carries the params set above.
        if (parent != null && attachToRoot) {
            parent.addView(childContainer_0);
        }

        return childContainer_0;

    }
}
