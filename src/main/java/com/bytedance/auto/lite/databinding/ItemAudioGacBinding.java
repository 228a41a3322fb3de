/*
 * Binds a second audio item layout that carries the same six child IDs as the first audio item
 * binding, exposing them as typed final fields. The inflate overloads create the view and hand it
 * to bind, which looks the children up one after another and gives up at the first absent ID by
 * throwing a NullPointerException that names it. The root RelativeLayout doubles as mainAudioBg,
 * so getRoot() and that field are one object.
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

public final class ItemAudioGacBinding implements ViewBinding {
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

    private ItemAudioGacBinding(@NonNull RelativeLayout relativeLayout, @NonNull CardView cardView, @NonNull RelativeLayout relativeLayout2, @NonNull ImageView imageView, @NonNull SpinKitView spinKitView, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.headCardview = cardView;
        this.mainAudioBg = relativeLayout2;
        this.mainAudioPlay = imageView;
        this.mainAudioWave = spinKitView;
        this.toutiaoCoverUrl = imageView2;
        this.tvAudioMainTitle = textView;
    }

    @NonNull
    public static ItemAudioGacBinding bind(@NonNull View view) {
        // Each assignment to id comes before its lookup, so at the throw id names the lookup that
        // returned null; e.g. a layout lacking only tv_audio_main_title passes four checks and
        // reports R.id.tv_audio_main_title.
        int id = R.id.head_cardview;
        CardView cardView = (CardView) view.findViewById(R.id.head_cardview);
        if (cardView != null) {
            // Cast without a check; a root of another type raises ClassCastException here, not the
            // missing-view error.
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
                            return new ItemAudioGacBinding(relativeLayout, cardView, relativeLayout, imageView, spinKitView, imageView2, textView);
                        }
                    }
                }
            }
        }
        // getResourceName resolves the integer ID to its full resource name so the message is
        // readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemAudioGacBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching, so the returned root has no parent layout
        // parameters yet.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemAudioGacBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached; when z is true the view is added to viewGroup afterwards, which
        // then must be non-null. bind runs after attaching, and the lookups only search the
        // inflated view and its descendants.
        View inflate = layoutInflater.inflate(R.layout.item_audio_gac, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
