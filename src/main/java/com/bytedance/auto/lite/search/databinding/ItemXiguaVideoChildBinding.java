/*
 * Binds the item_xigua_video_child layout to a card, an image and two text views under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which finds each child by id in
 * order and casts it. It reuses ids such as card_img_bg and img_bg that other layouts also define;
 * lookups stay within the given root, so they never cross into another item's views. bind throws
 * on the first missing view instead of returning a partial binding.
 */
package com.bytedance.auto.lite.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.search.R;

import androidx.viewbinding.ViewBinding;

public final class ItemXiguaVideoChildBinding implements ViewBinding {
    public final CardView cardImgBg;
    public final ImageView imgBg;
    private final ConstraintLayout rootView;
    public final TextView tvVideoTime;
    public final TextView tvXiguaTitle;

    private ItemXiguaVideoChildBinding(ConstraintLayout rootView, CardView cardImgBg, ImageView imgBg, TextView tvVideoTime, TextView tvXiguaTitle) {
        this.rootView = rootView;
        this.cardImgBg = cardImgBg;
        this.imgBg = imgBg;
        this.tvVideoTime = tvVideoTime;
        this.tvXiguaTitle = tvXiguaTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemXiguaVideoChildBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes produce no LayoutParams until it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    public static ItemXiguaVideoChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated without attaching so the returned view is this layout's root, which bind
        // requires; attaching is done explicitly below.
        View root = inflater.inflate(R.layout.item_xigua_video_child, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemXiguaVideoChildBinding bind(View rootView) {
        // id is updated before each lookup and ends up naming the view whose null check failed.
        int id = R.id.card_img_bg;
        CardView cardImgBg = (CardView) rootView.findViewById(R.id.card_img_bg);
        if (cardImgBg != null) {
            id = R.id.img_bg;
            ImageView imgBg = (ImageView) rootView.findViewById(R.id.img_bg);
            if (imgBg != null) {
                id = R.id.tv_video_time;
                TextView tvVideoTime = (TextView) rootView.findViewById(R.id.tv_video_time);
                if (tvVideoTime != null) {
                    id = R.id.tv_xigua_title;
                    TextView tvXiguaTitle = (TextView) rootView.findViewById(R.id.tv_xigua_title);
                    if (tvXiguaTitle != null) {
                        // The cast requires the root to be a ConstraintLayout, else
                        // ClassCastException.
                        return new ItemXiguaVideoChildBinding((ConstraintLayout) rootView, cardImgBg, imgBg, tvVideoTime, tvXiguaTitle);
                    }
                }
            }
        }
        // Example: if tv_xigua_title is missing, the first three checks pass and the message names
        // tv_xigua_title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
