/*
 * Binds the include_blur_layout layout, whose ConstraintLayout root holds a single ImageView,
 * audioDetailBg. bind throws if that image view is missing, so audioDetailBg is never null in a
 * constructed instance.
 */
package com.bytedance.auto.lite.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.audio.R;

public final class IncludeBlurLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioDetailBg;

  private IncludeBlurLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioDetailBg) {
    this.rootView = rootView;
    this.audioDetailBg = audioDetailBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBlurLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBlurLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so bind receives the new root rather
    // than the parent.
    View root = inflater.inflate(R.layout.include_blur_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBlurLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.audio_detail_bg;
      // With one required view the labeled block has a single early exit, and the error path below
      // is taken only when audio_detail_bg is absent.
      ImageView audioDetailBg = rootView.findViewById(id);
      if (audioDetailBg == null) {
        break missingId;
      }

      return new IncludeBlurLayoutBinding((ConstraintLayout) rootView, audioDetailBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
