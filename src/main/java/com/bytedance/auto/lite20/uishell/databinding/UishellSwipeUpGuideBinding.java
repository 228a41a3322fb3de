/*
 * Wraps the swipe-up guide layout, whose root is a FrameLayout, and exposes only that root.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.auto.lite20.uishell.R;

public final class UishellSwipeUpGuideBinding {
  @NonNull
  private final FrameLayout rootView;

  private UishellSwipeUpGuideBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UishellSwipeUpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UishellSwipeUpGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false applies the parent's layout params without
    // adding the view yet. The parent must be non-null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.uishell_swipe_up_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UishellSwipeUpGuideBinding bind(@NonNull View rootView) {
    // A null view is rejected with the message "rootView". Any view that is not a FrameLayout
    // fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UishellSwipeUpGuideBinding((FrameLayout) rootView);
  }
}
