/*
 * Binds the item_xigua_video layout to seven typed child views. inflate creates the view tree and
 * passes its root to bind, which resolves the children by id in a fixed order and casts each to
 * its field type. The ids card_img_bg, img_bg and tv_video_time also appear in other bindings
 * here; because bind searches only the root it is given, each layout's copies stay separate. bind
 * returns a full binding or throws on the first missing view.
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

public final class ItemXiguaVideoBinding implements ViewBinding {
    /**
     * Shares the card_img_bg id with other layouts; the lookup in bind only searches this
     * binding's own tree.
     */
    public final CardView cardImgBg;
    public final ImageView imgBg;
    private final ConstraintLayout rootView;
    public final TextView tvVideoName;
    public final TextView tvVideoPlayCount;
    public final TextView tvVideoStartTime;
    public final TextView tvVideoTime;
    public final TextView tvVideoUser;

    private ItemXiguaVideoBinding(ConstraintLayout rootView, CardView cardImgBg, ImageView imgBg, TextView tvVideoName, TextView tvVideoPlayCount, TextView tvVideoStartTime, TextView tvVideoTime, TextView tvVideoUser) {
        this.rootView = rootView;
        this.cardImgBg = cardImgBg;
        this.imgBg = imgBg;
        this.tvVideoName = tvVideoName;
        this.tvVideoPlayCount = tvVideoPlayCount;
        this.tvVideoStartTime = tvVideoStartTime;
        this.tvVideoTime = tvVideoTime;
        this.tvVideoUser = tvVideoUser;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemXiguaVideoBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so no parent supplies LayoutParams for
        // the root.
        return inflate(inflater, null, false);
    }

    public static ItemXiguaVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the returned view the layout root; parent, if given, only
        // builds its LayoutParams.
        View root = inflater.inflate(R.layout.item_xigua_video, parent, false);
        // parent must not be null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemXiguaVideoBinding bind(View rootView) {
        // id follows each lookup so the exception below reports the first view that came back
        // null.
        int id = R.id.card_img_bg;
        CardView cardImgBg = (CardView) rootView.findViewById(R.id.card_img_bg);
        if (cardImgBg != null) {
            id = R.id.img_bg;
            ImageView imgBg = (ImageView) rootView.findViewById(R.id.img_bg);
            if (imgBg != null) {
                id = R.id.tv_video_name;
                TextView tvVideoName = (TextView) rootView.findViewById(R.id.tv_video_name);
                if (tvVideoName != null) {
                    id = R.id.tv_video_play_count;
                    TextView tvVideoPlayCount = (TextView) rootView.findViewById(R.id.tv_video_play_count);
                    if (tvVideoPlayCount != null) {
                        id = R.id.tv_video_start_time;
                        TextView tvVideoStartTime = (TextView) rootView.findViewById(R.id.tv_video_start_time);
                        if (tvVideoStartTime != null) {
                            id = R.id.tv_video_time;
                            TextView tvVideoTime = (TextView) rootView.findViewById(R.id.tv_video_time);
                            if (tvVideoTime != null) {
                                id = R.id.tv_video_user;
                                TextView tvVideoUser = (TextView) rootView.findViewById(R.id.tv_video_user);
                                if (tvVideoUser != null) {
                                    // Throws ClassCastException if the root is not a
                                    // ConstraintLayout, or earlier if a child has the right id but
                                    // the wrong class.
                                    return new ItemXiguaVideoBinding((ConstraintLayout) rootView, cardImgBg, imgBg, tvVideoName, tvVideoPlayCount, tvVideoStartTime, tvVideoTime, tvVideoUser);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_video_start_time is absent, the first four lookups succeed, id becomes
        // R.id.tv_video_start_time, and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
