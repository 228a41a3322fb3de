/*
 * Gives typed access to the nine named views of a history audio item layout: a card, four images
 * and four text views. The inflate overloads inflate personal_history_audio_item detached, add it
 * to the parent only on request, and then call bind. bind looks up each child by id in a fixed
 * order and either returns a binding holding every view or throws for the first id it cannot find.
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

public final class PersonalHistoryAudioItemBinding implements ViewBinding {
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
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvTitle;

  private PersonalHistoryAudioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull ImageView ivClock, @NonNull ImageView ivCover,
      @NonNull ImageView ivSeries, @NonNull ImageView ivSource, @NonNull TextView tvDuration,
      @NonNull TextView tvProgress, @NonNull TextView tvSeries, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivClock = ivClock;
    this.ivCover = ivCover;
    this.ivSeries = ivSeries;
    this.ivSource = ivSource;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.tvSeries = tvSeries;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalHistoryAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalHistoryAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView means the binding only ever wraps a fully inflated
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.personal_history_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalHistoryAudioItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. Breaking out of the labelled block therefore leaves id
    // pointing at the first view that was not found, and the views after it are never searched.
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

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = rootView.findViewById(id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and any other type throws ClassCastException after
      // all nine lookups have succeeded.
      return new PersonalHistoryAudioItemBinding((ConstraintLayout) rootView, card, ivClock,
          ivCover, ivSeries, ivSource, tvDuration, tvProgress, tvSeries, tvTitle);
    }
    // getResourceName returns the full package:type/entry name of the missing id. For example, a
    // missing iv_cover produces a message ending in ":id/iv_cover".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
