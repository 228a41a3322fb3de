/*
 * Binds the about-screen layout: one ImageView and two TextViews under a ConstraintLayout root.
 * The inflate methods build the tree from the fragment_about layout and pass it to bind. bind
 * checks the three children in order and builds the binding only when all of them are found.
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

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogoIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersion;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogoIcon,
      @NonNull TextView tvAppName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.imgLogoIcon = imgLogoIcon;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // The attach happens here rather than in the inflater; a null parent with attachToParent true
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the return, and id names that view.
    missingId: {
      id = R.id.img_logo_icon;
      ImageView imgLogoIcon = rootView.findViewById(id);
      if (imgLogoIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentAboutBinding((ConstraintLayout) rootView, imgLogoIcon, tvAppName,
          tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tv_version is absent, the first two lookups pass and the message names
    // tv_version's resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
