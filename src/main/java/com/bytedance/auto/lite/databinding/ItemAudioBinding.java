/*
 * Wraps one inflated audio item layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate overloads end in bind, which resolves each child by ID
 * once, in a fixed order, and stops at the first ID it cannot find with a NullPointerException
 * naming that ID. The root RelativeLayout is stored twice, as rootView for getRoot() and as
 * mainAudioBg, so the two always refer to the same object.
 */
package com.bytedance.auto.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bytedance.auto.lite.R;
import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView;

import androidx.viewbinding.ViewBinding;

public final class ItemAudioBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CardView headCardview;
    @NonNull
    public final RelativeLayout mainAudioBg;
    @NonNull
    public final ImageView mainAudioPlay;
    @NonNull
    public final SpinKitView mainAudioWave;
    @NonNull
    public final ImageView toutiaoCoverUrl;
    @NonNull
    public final TextView tvAudioMainTitle;

    private ItemAudioBinding(@NonNull RelativeLayout relativeLayout, @NonNull CardView cardView, @NonNull RelativeLayout relativeLayout2, @NonNull ImageView imageView, @NonNull SpinKitView spinKitView, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.headCardview = cardView;
        this.mainAudioBg = relativeLayout2;
        this.mainAudioPlay = imageView;
        this.mainAudioWave = spinKitView;
        this.toutiaoCoverUrl = imageView2;
        this.tvAudioMainTitle = textView;
    }

    @NonNull
    public static ItemAudioBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, so the throw at the end names the
        // exact view that failed; for example, if head_cardview is found but main_audio_play is
        // not, id is R.id.main_audio_play when the throw runs.
        int id = R.id.head_cardview;
        CardView cardView = (CardView) view.findViewById(R.id.head_cardview);
        if (cardView != null) {
            // The root is cast only after the first child is found, so a root that is not a
            // RelativeLayout fails here with ClassCastException rather than with the missing-view
            // message.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            id = R.id.main_audio_play;
            ImageView imageView = (ImageView) view.findViewById(R.id.main_audio_play);
            if (imageView != null) {
                id = R.id.main_audio_wave;
                SpinKitView spinKitView = (SpinKitView) view.findViewById(R.id.main_audio_wave);
                if (spinKitView != null) {
                    id = R.id.toutiao_cover_url;
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.toutiao_cover_url);
                    if (imageView2 != null) {
                        id = R.id.tv_audio_main_title;
                        TextView textView = (TextView) view.findViewById(R.id.tv_audio_main_title);
                        if (textView != null) {
                            return new ItemAudioBinding(relativeLayout, cardView, relativeLayout, imageView, spinKitView, imageView2, textView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemAudioBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemAudioBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the parent only supplies layout parameters; attaching is done
        // by hand below, so when z is true viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.item_audio, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
