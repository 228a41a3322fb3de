/*
 * View binding for the publish success dialog layout, whose root is a FrameLayout with six
 * required views. These are two ImageViews, three TextViews and a plain View, bound as vBgDismiss.
 * inflate inflates without attaching, adds the root to the parent only when asked, then calls
 * bind. bind checks the views in declaration order, setting id before each lookup. The first
 * missing view stops the search and raises a NullPointerException carrying that view's resource
 * name. The binding holds its root and child views as final fields and returns the root from
 * getRoot.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.capture.R;

public final class DialogPublishSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnPublishDismiss;

  @NonNull
  public final ImageView ivPublishSuccess;

  @NonNull
  public final TextView tvPublishSuccess;

  @NonNull
  public final TextView tvPublishTip1;

  @NonNull
  public final TextView tvPublishTip2;

  /**
   * Typed only as View, so any view class carrying this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View vBgDismiss;

  private DialogPublishSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnPublishDismiss, @NonNull ImageView ivPublishSuccess,
      @NonNull TextView tvPublishSuccess, @NonNull TextView tvPublishTip1,
      @NonNull TextView tvPublishTip2, @NonNull View vBgDismiss) {
    this.rootView = rootView;
    this.btnPublishDismiss = btnPublishDismiss;
    this.ivPublishSuccess = ivPublishSuccess;
    this.tvPublishSuccess = tvPublishSuccess;
    this.tvPublishTip1 = tvPublishTip1;
    this.tvPublishTip2 = tvPublishTip2;
    this.vBgDismiss = vBgDismiss;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root. A non-null parent is still
    // used for its layout params.
    View root = inflater.inflate(R.layout.dialog_publish_success, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Labeled block: a null from any lookup jumps to the throw below, and later lookups are
    // skipped.
    missingId: {
      // id is updated before each lookup. If tv_publish_tip_2 is the first absent view, id still
      // holds it when the block exits.
      id = R.id.btn_publish_dismiss;
      ImageView btnPublishDismiss = rootView.findViewById(id);
      if (btnPublishDismiss == null) {
        break missingId;
      }

      id = R.id.iv_publish_success;
      ImageView ivPublishSuccess = rootView.findViewById(id);
      if (ivPublishSuccess == null) {
        break missingId;
      }

      id = R.id.tv_publish_success;
      TextView tvPublishSuccess = rootView.findViewById(id);
      if (tvPublishSuccess == null) {
        break missingId;
      }

      id = R.id.tv_publish_tip_1;
      TextView tvPublishTip1 = rootView.findViewById(id);
      if (tvPublishTip1 == null) {
        break missingId;
      }

      id = R.id.tv_publish_tip_2;
      TextView tvPublishTip2 = rootView.findViewById(id);
      if (tvPublishTip2 == null) {
        break missingId;
      }

      id = R.id.v_bg_dismiss;
      View vBgDismiss = rootView.findViewById(id);
      if (vBgDismiss == null) {
        break missingId;
      }

      // Only reached when all six views exist. The cast assumes the root is a FrameLayout.
      return new DialogPublishSuccessBinding((FrameLayout) rootView, btnPublishDismiss,
          ivPublishSuccess, tvPublishSuccess, tvPublishTip1, tvPublishTip2, vBgDismiss);
    }
    // Converts the failing id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
