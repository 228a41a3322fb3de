/*
 * Binds the privacy configuration layout: two ImageViews, a TextView and a plain divider View
 * under a ConstraintLayout root. The inflate path reads fragment_privacy_config and passes the
 * tree to bind. bind resolves the four children in field order and returns a binding only when
 * every one is present; otherwise it throws with the first missing id.
 */
package com.bytedance.auto.lite.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.user.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPrivacyConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGpsLogo;

  @NonNull
  public final ImageView ivGpsToggle;

  @NonNull
  public final TextView tvGps;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  private FragmentPrivacyConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGpsLogo, @NonNull ImageView ivGpsToggle, @NonNull TextView tvGps,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivGpsLogo = ivGpsLogo;
    this.ivGpsToggle = ivGpsToggle;
    this.tvGps = tvGps;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy_config, parent, false);
    if (attachToParent) {
      // The root joins the parent here only when asked to; with a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the remaining lookups and the return, carrying the failing id out of the
    // block.
    missingId: {
      id = R.id.iv_gps_logo;
      ImageView ivGpsLogo = rootView.findViewById(id);
      if (ivGpsLogo == null) {
        break missingId;
      }

      id = R.id.iv_gps_toggle;
      ImageView ivGpsToggle = rootView.findViewById(id);
      if (ivGpsToggle == null) {
        break missingId;
      }

      id = R.id.tv_gps;
      TextView tvGps = rootView.findViewById(id);
      if (tvGps == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPrivacyConfigBinding((ConstraintLayout) rootView, ivGpsLogo, ivGpsToggle,
          tvGps, vDivider);
    }
    // Example: if iv_gps_toggle is missing, the iv_gps_logo lookup passes, the second lookup
    // breaks, and the message shows iv_gps_toggle's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
