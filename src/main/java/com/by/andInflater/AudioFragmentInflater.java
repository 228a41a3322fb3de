/*
 * Creates every view directly instead of parsing XML. The result is a full-size ConstraintLayout
 * root holding a square of four stacked images and, under it, three text views tied to each other
 * by sibling ids. Every view passes through LayoutUtils.prepareView before it is added. The root
 * is given layout params made for the given parent, which may be null. It is added to that parent
 * only when a parent exists and attachToRoot is true, and it is returned in either case.
 */
package com.by.andInflater;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import a.b.LayoutUtils;
import com.by.inflate_lib.ViewInflater;
import com.bytedance.auto.lite20.R;

/**
 * Builds home_feed_child_audio_fragment in code: the 220dp cover stack (background, cover, film,
 * ring) and, below it, the album name, then the author and the duration side by side. The three
 * texts carry the binding tags the data binding fills.
 */
public class AudioFragmentInflater implements ViewInflater {
    @Override
    public View inflate(Context context, ViewGroup parent, boolean attachToRoot) {
        Resources resources = context.getResources();
        ConstraintLayout root_0 = new ConstraintLayout(context);
        // The root tag takes the layout/<name>_0 form that data binding uses to recognise a bound
        // layout's root view.
        root_0.setTag("layout/home_feed_child_audio_fragment_0");
        ViewGroup.MarginLayoutParams layoutParams_0 = LayoutUtils.createLayoutParams(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ConstraintLayout coverArray_1 = new ConstraintLayout(context);
        coverArray_1.setId(R.id.home_cover_array);
        // Pinning both start and end to the parent centres the square horizontally, 32dp below the
        // parent's top; at density 2.0 this gives 440 px and 64 px.
        ConstraintLayout.LayoutParams layoutParams_1 = new ConstraintLayout.LayoutParams(dp(resources, 220), dp(resources, 220));
        layoutParams_1.topMargin = dp(resources, 32);
        layoutParams_1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams_1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams_1.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;

        // The layers are added bottom to top, so each later child draws over this default
        // background.
        AppCompatImageView layer0_2 = new AppCompatImageView(context);
        layer0_2.setId(R.id.home_audio_layer_0);
        layer0_2.setImageResource(R.drawable.uishell_bg_feed_cover_default);
        LayoutUtils.prepareView(layer0_2);
        coverArray_1.addView(layer0_2, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AppCompatImageView layerCover_3 = new AppCompatImageView(context);
        layerCover_3.setId(R.id.home_audio_layer_cover);
        // Pinning all four sides to the 220dp square centres the 160dp cover, leaving a 30dp band
        // of background on each side ((220 - 160) / 2).
        ConstraintLayout.LayoutParams layoutParams_3 = new ConstraintLayout.LayoutParams(dp(resources, 160), dp(resources, 160));
        layoutParams_3.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams_3.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams_3.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams_3.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        LayoutUtils.prepareView(layerCover_3);
        coverArray_1.addView(layerCover_3, layoutParams_3);

        // The film and the ring each fill the square above the cover, and both start with the
        // transparent_bg drawable.
        AppCompatImageView layerFilm_4 = new AppCompatImageView(context);
        layerFilm_4.setId(R.id.home_audio_layer_film);
        layerFilm_4.setImageResource(R.drawable.transparent_bg);
        LayoutUtils.prepareView(layerFilm_4);
        coverArray_1.addView(layerFilm_4, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        AppCompatImageView layerRing_5 = new AppCompatImageView(context);
        layerRing_5.setId(R.id.home_audio_layer_ring);
        layerRing_5.setImageResource(R.drawable.transparent_bg);
        LayoutUtils.prepareView(layerRing_5);
        coverArray_1.addView(layerRing_5, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LayoutUtils.prepareView(coverArray_1);
        root_0.addView(coverArray_1, layoutParams_1);

        AppCompatTextView album_6 = new AppCompatTextView(context);
        album_6.setId(R.id.tv_home_feed_audio_album);
        album_6.setTag("binding_1");
        album_6.setEllipsize(TextUtils.TruncateAt.END);
        album_6.setGravity(Gravity.CENTER);
        album_6.setMaxLines(1);
        album_6.setTextColor(resources.getColor(R.color.base_white_90));
        album_6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // With MATCH_CONSTRAINT and both sides pinned, the width is the parent's width minus the
        // two 24dp margins, e.g. 600dp becomes 552dp, and the single centred line is ellipsized at
        // the end.
        ConstraintLayout.LayoutParams layoutParams_6 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_6.setMarginStart(dp(resources, 24));
        layoutParams_6.topMargin = dp(resources, 16);
        layoutParams_6.setMarginEnd(dp(resources, 24));
        layoutParams_6.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams_6.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        // Constraints refer to sibling ids, so each setId above must stay. This places the album
        // 16dp under the cover square.
        layoutParams_6.topToBottom = R.id.home_cover_array;
        LayoutUtils.prepareView(album_6);
        root_0.addView(album_6, layoutParams_6);

        AppCompatTextView author_7 = new AppCompatTextView(context);
        author_7.setId(R.id.tv_home_feed_audio_author);
        author_7.setTag("binding_2");
        author_7.setTextColor(resources.getColor(R.color.base_white_60));
        author_7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ConstraintLayout.LayoutParams layoutParams_7 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_7.topMargin = dp(resources, 8);
        layoutParams_7.endToStart = R.id.tv_home_feed_audio_duration;
        // Author and duration point at each other and at the parent's edges, which forms a
        // horizontal chain. CHAIN_PACKED, set on the chain's first view, keeps the pair side by
        // side and centres them as a group.
        layoutParams_7.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        layoutParams_7.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams_7.topToBottom = R.id.tv_home_feed_audio_album;
        LayoutUtils.prepareView(author_7);
        root_0.addView(author_7, layoutParams_7);

        AppCompatTextView duration_8 = new AppCompatTextView(context);
        duration_8.setId(R.id.tv_home_feed_audio_duration);
        duration_8.setTag("binding_3");
        duration_8.setTextColor(resources.getColor(R.color.base_white_60));
        duration_8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ConstraintLayout.LayoutParams layoutParams_8 = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 12dp margin is the gap after the author, and topToTop puts the duration on the
        // author's row.
        layoutParams_8.setMarginStart(dp(resources, 12));
        layoutParams_8.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams_8.startToEnd = R.id.tv_home_feed_audio_author;
        layoutParams_8.topToTop = R.id.tv_home_feed_audio_author;
        LayoutUtils.prepareView(duration_8);
        root_0.addView(duration_8, layoutParams_8);

        LayoutUtils.prepareView(root_0);
        root_0.setLayoutParams(layoutParams_0);
        // When this does not attach the root, the caller adds the returned root itself.
        if (parent != null && attachToRoot) {
            parent.addView(root_0);
        }
        return root_0;
    }

    /**
     * The int cast rounds toward zero: 15dp at density 1.33 is 19.95 px, which becomes 19.
     */
    private static int dp(Resources resources, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics());
    }
}
