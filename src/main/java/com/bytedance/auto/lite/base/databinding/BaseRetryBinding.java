/*
 * Binds the base_retry layout. inflate builds the tree and passes its root to bind, which finds
 * the background ImageView and two TextViews by id and returns a holder, or throws a
 * NullPointerException naming the first id not found. The root ConstraintLayout is exposed both
 * through getRoot and through the public field root, and both refer to the same object.
 */
package com.bytedance.auto.lite.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.base.R;

public final class BaseRetryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  /**
   * Same object as rootView: bind sets it by casting the root view, not by searching for it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTips;

  private BaseRetryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ConstraintLayout root, @NonNull TextView tvRetry, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.root = root;
    this.tvRetry = tvRetry;
    this.tvTips = tvTips;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; if attachToParent is true,
    // the view is added next, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.base_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseRetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // Casts the root itself instead of searching, so id is left unchanged. A root that is not a
      // ConstraintLayout throws a ClassCastException rather than the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new BaseRetryBinding((ConstraintLayout) rootView, ivBg, root, tvRetry, tvTips);
    }
    // At this point id holds iv_bg, tv_retry or tv_tips, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
