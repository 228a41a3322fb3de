/*
 * Gives typed access to a history video item layout: a card, a cover image, a progress bar and
 * three text views. It inflates personal_history_video_item through the inflate overloads or wraps
 * an existing root through bind. bind resolves each view by id in a fixed order and fails on the
 * first one that is absent.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.personal.R;

public final class PersonalHistoryVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPlayProgress;

  @NonNull
  public final TextView tvTitle;

  private PersonalHistoryVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView card, @NonNull ImageView ivCover, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvDuration, @NonNull TextView tvPlayProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivCover = ivCover;
    this.pbProgress = pbProgress;
    this.tvDuration = tvDuration;
    this.tvPlayProgress = tvPlayProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalHistoryVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalHistoryVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand only when asked. Without a parent it gets
    // no parent layout parameters.
    View root = inflater.inflate(R.layout.personal_history_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalHistoryVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from card to tv_title. If both pb_progress and tv_title are missing, only
    // pb_progress is reported, because the search stops at the first gap.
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

      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_play_progress;
      TextView tvPlayProgress = rootView.findViewById(id);
      if (tvPlayProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every view is known to be present at this point. The root must also be a ConstraintLayout
      // or the cast throws.
      return new PersonalHistoryVideoItemBinding((ConstraintLayout) rootView, card, ivCover,
          pbProgress, tvDuration, tvPlayProgress, tvTitle);
    }
    // Turns the int id from the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
