/*
 * Binds the item_douyin_video layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind, which looks up the nine child views by id and casts each
 * to the type of its field. bind either returns a binding with every field set or throws, so
 * callers never see a null field. All fields and getRoot point into one tree, so a caller keeps
 * one binding per inflated item and reads views from it instead of searching the tree again.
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

public final class ItemDouyinVideoBinding implements ViewBinding {
    public final CardView cardImgBg;
    public final View douyinVideoBottomBg;
    public final ImageView imgBg;
    public final ImageView imgVideoItemHead;
    public final ImageView imgVideoLike;
    public final View likeView;
    /**
     * Private and typed as ConstraintLayout so getRoot can return the concrete root type required
     * by the cast in bind.
     */
    private final ConstraintLayout rootView;
    public final TextView tvVideoItemName;
    public final TextView tvVideoItemTitle;
    public final TextView tvVideoLikeCount;

    private ItemDouyinVideoBinding(ConstraintLayout rootView, CardView cardImgBg, View douyinVideoBottomBg, ImageView imgBg, ImageView imgVideoItemHead, ImageView imgVideoLike, View likeView, TextView tvVideoItemName, TextView tvVideoItemTitle, TextView tvVideoLikeCount) {
        this.rootView = rootView;
        this.cardImgBg = cardImgBg;
        this.douyinVideoBottomBg = douyinVideoBottomBg;
        this.imgBg = imgBg;
        this.imgVideoItemHead = imgVideoItemHead;
        this.imgVideoLike = imgVideoLike;
        this.likeView = likeView;
        this.tvVideoItemName = tvVideoItemName;
        this.tvVideoItemTitle = tvVideoItemTitle;
        this.tvVideoLikeCount = tvVideoLikeCount;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemDouyinVideoBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater cannot turn the root's layout_ attributes into
        // LayoutParams, so whoever adds this root to a container later supplies them.
        return inflate(inflater, null, false);
    }

    public static ItemDouyinVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent, which is what bind needs; parent is used only to build the root's LayoutParams,
        // and attaching is done explicitly below.
        View root = inflater.inflate(R.layout.item_douyin_video, parent, false);
        // parent must be non-null whenever attachToParent is true, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDouyinVideoBinding bind(View rootView) {
        // id always holds the id currently being looked up; each successful step overwrites it
        // with the next one, so if a lookup fails it names the first missing view.
        int id = R.id.card_img_bg;
        CardView cardImgBg = (CardView) rootView.findViewById(R.id.card_img_bg);
        if (cardImgBg != null) {
            id = R.id.douyin_video_bottom_bg;
            View douyinVideoBottomBg = rootView.findViewById(R.id.douyin_video_bottom_bg);
            if (douyinVideoBottomBg != null) {
                id = R.id.img_bg;
                ImageView imgBg = (ImageView) rootView.findViewById(R.id.img_bg);
                if (imgBg != null) {
                    id = R.id.img_video_item_head;
                    ImageView imgVideoItemHead = (ImageView) rootView.findViewById(R.id.img_video_item_head);
                    if (imgVideoItemHead != null) {
                        id = R.id.img_video_like;
                        ImageView imgVideoLike = (ImageView) rootView.findViewById(R.id.img_video_like);
                        if (imgVideoLike != null) {
                            id = R.id.like_view;
                            View likeView = rootView.findViewById(R.id.like_view);
                            if (likeView != null) {
                                id = R.id.tv_video_item_name;
                                TextView tvVideoItemName = (TextView) rootView.findViewById(R.id.tv_video_item_name);
                                if (tvVideoItemName != null) {
                                    id = R.id.tv_video_item_title;
                                    TextView tvVideoItemTitle = (TextView) rootView.findViewById(R.id.tv_video_item_title);
                                    if (tvVideoItemTitle != null) {
                                        id = R.id.tv_video_like_count;
                                        TextView tvVideoLikeCount = (TextView) rootView.findViewById(R.id.tv_video_like_count);
                                        if (tvVideoLikeCount != null) {
                                            // The root must itself be a ConstraintLayout or this
                                            // cast throws ClassCastException; likewise each
                                            // earlier cast throws if a view with the right id has
                                            // a different class.
                                            return new ItemDouyinVideoBinding((ConstraintLayout) rootView, cardImgBg, douyinVideoBottomBg, imgBg, imgVideoItemHead, imgVideoLike, likeView, tvVideoItemName, tvVideoItemTitle, tvVideoLikeCount);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if img_video_like is absent, the first five checks pass, id was just set to
        // R.id.img_video_like, and the message ends with the resource name in
        // "package:id/img_video_like" form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
