/*
 * View binding for the quit dialog layout, whose root is a ConstraintLayout with three required
 * ImageViews and two required TextViews. inflate always inflates without attaching, adds the root
 * to the parent only when asked, then hands it to bind. bind looks up the five views one after
 * another, recording each id before its lookup. The first one missing ends the search with a
 * NullPointerException that carries that view's resource name.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.capture.R;

public final class DialogCaptureQuitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQuitCancel;

  @NonNull
  public final ImageView ivQuitConfirm;

  @NonNull
  public final ImageView ivQuitNeutral;

  @NonNull
  public final TextView tvQuitCancel;

  @NonNull
  public final TextView tvQuitConfirm;

  private DialogCaptureQuitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQuitCancel, @NonNull ImageView ivQuitConfirm,
      @NonNull ImageView ivQuitNeutral, @NonNull TextView tvQuitCancel,
      @NonNull TextView tvQuitConfirm) {
    this.rootView = rootView;
    this.ivQuitCancel = ivQuitCancel;
    this.ivQuitConfirm = ivQuitConfirm;
    this.ivQuitNeutral = ivQuitNeutral;
    this.tvQuitCancel = tvQuitCancel;
    this.tvQuitConfirm = tvQuitConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCaptureQuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCaptureQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root rather than the parent.
    // Attaching, if requested, happens on the next line and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_capture_quit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCaptureQuitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Labeled block: any lookup that returns null breaks to the throw after the block, so lookups
    // after a missing view are skipped.
    missingId: {
      // id is set before every lookup so that, after a break, it still names the view that failed,
      // for example tv_quit_cancel when that is the first one absent.
      id = R.id.iv_quit_cancel;
      ImageView ivQuitCancel = rootView.findViewById(id);
      if (ivQuitCancel == null) {
        break missingId;
      }

      id = R.id.iv_quit_confirm;
      ImageView ivQuitConfirm = rootView.findViewById(id);
      if (ivQuitConfirm == null) {
        break missingId;
      }

      id = R.id.iv_quit_neutral;
      ImageView ivQuitNeutral = rootView.findViewById(id);
      if (ivQuitNeutral == null) {
        break missingId;
      }

      id = R.id.tv_quit_cancel;
      TextView tvQuitCancel = rootView.findViewById(id);
      if (tvQuitCancel == null) {
        break missingId;
      }

      id = R.id.tv_quit_confirm;
      TextView tvQuitConfirm = rootView.findViewById(id);
      if (tvQuitConfirm == null) {
        break missingId;
      }

      // Only reached when all five views were found. The cast assumes the root is a
      // ConstraintLayout.
      return new DialogCaptureQuitBinding((ConstraintLayout) rootView, ivQuitCancel, ivQuitConfirm,
          ivQuitNeutral, tvQuitCancel, tvQuitConfirm);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
