/*
 * Binds the item_all_short_video layout, giving typed access to five children of its
 * ConstraintLayout root: a CardView, two ImageViews and two TextViews. The inflate methods build
 * the tree and hand it to bind. bind looks up every id and either returns a fully filled binding
 * or throws with the name of the first id it could not find.
 */
package com.bytedance.auto.lite.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.author.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAllShortVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShort;

  @NonNull
  public final ImageView imgShortDig;

  @NonNull
  public final CardView sortVideoCardview;

  @NonNull
  public final TextView tvShortDiggCount;

  @NonNull
  public final TextView tvSortVideo;

  /**
   * Private, so only bind creates instances, once all five lookups have returned non-null views.
   */
  private ItemAllShortVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgShort,
      @NonNull ImageView imgShortDig, @NonNull CardView sortVideoCardview,
      @NonNull TextView tvShortDiggCount, @NonNull TextView tvSortVideo) {
    this.rootView = rootView;
    this.imgShort = imgShort;
    this.imgShortDig = imgShortDig;
    this.sortVideoCardview = sortVideoCardview;
    this.tvShortDiggCount = tvShortDiggCount;
    this.tvSortVideo = tvSortVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still gives the root layout parameters from that
    // parent; attaching then happens only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_all_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the id of the view that was not
    // found, and the lookup order decides which id is reported.
    missingId: {
      id = R.id.img_short;
      ImageView imgShort = rootView.findViewById(id);
      if (imgShort == null) {
        break missingId;
      }

      id = R.id.img_short_dig;
      ImageView imgShortDig = rootView.findViewById(id);
      if (imgShortDig == null) {
        break missingId;
      }

      id = R.id.sort_video_cardview;
      CardView sortVideoCardview = rootView.findViewById(id);
      if (sortVideoCardview == null) {
        break missingId;
      }

      id = R.id.tv_short_digg_count;
      TextView tvShortDiggCount = rootView.findViewById(id);
      if (tvShortDiggCount == null) {
        break missingId;
      }

      id = R.id.tv_sort_video;
      TextView tvSortVideo = rootView.findViewById(id);
      if (tvSortVideo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; a tree with another root class fails
      // here with ClassCastException.
      return new ItemAllShortVideoBinding((ConstraintLayout) rootView, imgShort, imgShortDig,
          sortVideoCardview, tvShortDiggCount, tvSortVideo);
    }
    // Converts the numeric id to its resource name so the NullPointerException message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
