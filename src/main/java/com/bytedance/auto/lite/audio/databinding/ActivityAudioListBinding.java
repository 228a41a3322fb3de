/*
 * Wraps the audio list layout: the root, five child views found by ID, and a nested
 * FragmentAudioBinding for an included sub-layout. inflate builds the tree and passes it to bind.
 * bind resolves the views in order and throws with the name of the first missing ID. The included
 * part is then handed to FragmentAudioBinding, so its contents are resolved by that class rather
 * than here.
 */
package com.bytedance.auto.lite.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.audio.R;
import com.bytedance.auto.lite.base.ui.widget.TitleImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityAudioListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView audioTablayout;

  public final TitleImageView backButton;

  public final View gqLeftTabView;

  public final View gradientBottomView;

  public final Guideline guideBottom;

  /**
   * A binding object rather than a view; reach the included layout's children through it.
   */
  public final FragmentAudioBinding includeAudioList;

  private ActivityAudioListBinding(ConstraintLayout rootView, RecyclerView audioTablayout,
      TitleImageView backButton, View gqLeftTabView, View gradientBottomView, Guideline guideBottom,
      FragmentAudioBinding includeAudioList) {
    this.rootView = rootView;
    this.audioTablayout = audioTablayout;
    this.backButton = backButton;
    this.gqLeftTabView = gqLeftTabView;
    this.gradientBottomView = gradientBottomView;
    this.guideBottom = guideBottom;
    this.includeAudioList = includeAudioList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAudioListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAudioListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attachToParent set to true with a null parent would
    // fail at addView.
    View root = inflater.inflate(R.layout.activity_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAudioListBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id names the view being looked up at each step, so a break leaves it on the first missing
    // one, checked from audio_tablayout through include_audio_list.
    missingId: {
      id = R.id.audio_tablayout;
      RecyclerView audioTablayout = rootView.findViewById(id);
      if (audioTablayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      TitleImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.gq_left_tab_view;
      View gqLeftTabView = rootView.findViewById(id);
      if (gqLeftTabView == null) {
        break missingId;
      }

      id = R.id.gradient_bottom_view;
      View gradientBottomView = rootView.findViewById(id);
      if (gradientBottomView == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = rootView.findViewById(id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.include_audio_list;
      // The view under include_audio_list is only checked for presence here; its children are
      // resolved afterwards by FragmentAudioBinding.bind.
      View includeAudioList = rootView.findViewById(id);
      if (includeAudioList == null) {
        break missingId;
      }
      FragmentAudioBinding binding_includeAudioList = FragmentAudioBinding.bind(includeAudioList);

      // The root is cast to ConstraintLayout, so any other top-level type throws
      // ClassCastException.
      return new ActivityAudioListBinding((ConstraintLayout) rootView, audioTablayout, backButton,
          gqLeftTabView, gradientBottomView, guideBottom, binding_includeAudioList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
