/*
 * Binds an item layout made of a CardView, a cover image and four TextViews (title, distance,
 * location, and type-and-cost) under a ConstraintLayout root. Both inflate paths end in bind. bind
 * resolves the six children, builds the holder from them and throws if any is missing, so it never
 * returns a holder with some fields left unset.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.personal.R;

public final class PersonalFavouritePoiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPoiTypeAndCost;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order mirrors the lookup order in bind. Swapping two TextView parameters would
   * still compile but would wire the wrong views into the fields.
   */
  private PersonalFavouritePoiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull ImageView ivCover, @NonNull TextView tvDistance,
      @NonNull TextView tvLocation, @NonNull TextView tvPoiTypeAndCost,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivCover = ivCover;
    this.tvDistance = tvDistance;
    this.tvLocation = tvLocation;
    this.tvPoiTypeAndCost = tvPoiTypeAndCost;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalFavouritePoiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, the form to use when the caller places the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalFavouritePoiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_favourite_poi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalFavouritePoiItemBinding bind(@NonNull View rootView) {
    // `id` holds the id being looked up so a missing view can be reported by name.
    int id;
    // Six lookups run in the order card, iv_cover, tv_distance, tv_location, tv_poi_type_and_cost,
    // tv_title. A null at the fourth leaves id set to R.id.tv_location.
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_poi_type_and_cost;
      TextView tvPoiTypeAndCost = rootView.findViewById(id);
      if (tvPoiTypeAndCost == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PersonalFavouritePoiItemBinding((ConstraintLayout) rootView, card, ivCover,
          tvDistance, tvLocation, tvPoiTypeAndCost, tvTitle);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
