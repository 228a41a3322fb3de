/*
 * Binds the seven children of one inflated layout to public final fields next to its
 * ConstraintLayout root. Both inflate overloads end in bind, which inflates nothing and only looks
 * up children, so the same method serves views created by inflate or elsewhere. Lookups run in
 * field order, and the first absent id aborts with a NullPointerException naming it.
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

import com.bytedance.auto.lite20.personal.R;

public final class PersonalVideoItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardVideoImage;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlayCount;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  private PersonalVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardVideoImage, @NonNull ImageView ivCover, @NonNull ImageView ivPlayCount,
      @NonNull ImageView ivSource, @NonNull TextView tvDuration, @NonNull TextView tvPlayCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardVideoImage = cardVideoImage;
    this.ivCover = ivCover;
    this.ivPlayCount = ivPlayCount;
    this.ivSource = ivSource;
    this.tvDuration = tvDuration;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static PersonalVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_video_item, parent, false);
    // Attaching here rather than through inflate's own attach flag keeps root pointing at this
    // layout's root; a true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failing check breaks to the code after this block; for example, if tv_duration is
    // absent, id holds R.id.tv_duration and the four views already found are dropped.
    missingId: {
      id = R.id.card_video_image;
      CardView cardVideoImage = rootView.findViewById(id);
      if (cardVideoImage == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play_count;
      ImageView ivPlayCount = rootView.findViewById(id);
      if (ivPlayCount == null) {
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

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PersonalVideoItemBinding((ConstraintLayout) rootView, cardVideoImage, ivCover,
          ivPlayCount, ivSource, tvDuration, tvPlayCount, tvTitle);
    }
    // The message carries the resource name rather than the raw int, so a failure shows which view
    // id the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
