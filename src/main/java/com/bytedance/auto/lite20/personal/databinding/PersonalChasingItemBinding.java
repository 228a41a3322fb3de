/*
 * Binds an item layout made of a CardView, four ImageViews (clock, cover, series, source) and four
 * TextViews (duration, series, time tag, title) under a ConstraintLayout root, each exposed as a
 * final field. inflate turns the layout resource into views and passes the root to bind. bind
 * resolves the nine required children in a fixed order and builds the holder, or throws if one is
 * missing. Because the fields keep the found views, later access to them needs no further
 * searching.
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

public final class PersonalChasingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSeries;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvTimeTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private PersonalChasingItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ImageView ivClock, @NonNull ImageView ivCover, @NonNull ImageView ivSeries,
      @NonNull ImageView ivSource, @NonNull TextView tvDuration, @NonNull TextView tvSeries,
      @NonNull TextView tvTimeTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivClock = ivClock;
    this.ivCover = ivCover;
    this.ivSeries = ivSeries;
    this.ivSource = ivSource;
    this.tvDuration = tvDuration;
    this.tvSeries = tvSeries;
    this.tvTimeTag = tvTimeTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalChasingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent, so the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalChasingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout parameters suited to the
    // parent. The view is added only if attachToParent is set.
    View root = inflater.inflate(R.layout.personal_chasing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalChasingItemBinding bind(@NonNull View rootView) {
    // `id` holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in the order card, iv_clock, iv_cover and so on. If iv_cover were absent, the
    // block would exit after two successful lookups with id equal to R.id.iv_cover, and the
    // message would name that resource.
    missingId: {
      id = R.id.card;
      CardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = rootView.findViewById(id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_series;
      ImageView ivSeries = rootView.findViewById(id);
      if (ivSeries == null) {
        break missingId;
      }

      id = R.id.iv_source;
      ImageView ivSource = rootView.findViewById(id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = rootView.findViewById(id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_time_tag;
      TextView tvTimeTag = rootView.findViewById(id);
      if (tvTimeTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PersonalChasingItemBinding((ConstraintLayout) rootView, card, ivClock, ivCover,
          ivSeries, ivSource, tvDuration, tvSeries, tvTimeTag, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the exception
    // text shows the id's name and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
