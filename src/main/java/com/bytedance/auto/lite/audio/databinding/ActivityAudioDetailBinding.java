/*
 * Wraps the audio detail layout, holding its root and two child views found by ID, with the root
 * also exposed a second time as detailLayout. inflate builds the view tree and hands it to bind,
 * which throws on the first required child that is missing.
 */
package com.bytedance.auto.lite.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.audio.widget.AudioBarDetailsView;
import com.bytedance.auto.lite.base.ui.widget.TitleImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityAudioDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AudioBarDetailsView audioDetailView;

  public final TitleImageView backImage;

  public final ConstraintLayout detailLayout;

  private ActivityAudioDetailBinding(ConstraintLayout rootView,
      AudioBarDetailsView audioDetailView, TitleImageView backImage,
      ConstraintLayout detailLayout) {
    this.rootView = rootView;
    this.audioDetailView = audioDetailView;
    this.backImage = backImage;
    this.detailLayout = detailLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAudioDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAudioDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params; attachToParent set to true needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_audio_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAudioDetailBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, after a break, the exception below names the view that
    // was not found; audio_detail_view is checked before back_image.
    missingId: {
      id = R.id.audio_detail_view;
      AudioBarDetailsView audioDetailView = rootView.findViewById(id);
      if (audioDetailView == null) {
        break missingId;
      }

      id = R.id.back_image;
      TitleImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      // No lookup is done here: the root itself serves as detailLayout, so getRoot() and
      // detailLayout are the same object and can never be reported missing.
      ConstraintLayout detailLayout = (ConstraintLayout) rootView;

      return new ActivityAudioDetailBinding((ConstraintLayout) rootView, audioDetailView, backImage,
          detailLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
