/*
 * Looks up the motor screen's container, logo, tab list and spacer views once and exposes them as
 * typed fields. The inflate overloads create the layout and pass it to bind, which checks every
 * required view and fails fast on the first absent one.
 */
package com.bytedance.auto.lite.motor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.motor.R;

public final class ActivityMotorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMotorContainerCategory;

  @NonNull
  public final ImageView ivMotorLogo;

  @NonNull
  public final RecyclerView rvMotorTabCategory;

  @NonNull
  public final Space space;

  private ActivityMotorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMotorContainerCategory, @NonNull ImageView ivMotorLogo,
      @NonNull RecyclerView rvMotorTabCategory, @NonNull Space space) {
    this.rootView = rootView;
    this.flMotorContainerCategory = flMotorContainerCategory;
    this.ivMotorLogo = ivMotorLogo;
    this.rvMotorTabCategory = rvMotorTabCategory;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params; attaching is
    // done by addView below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_motor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, and the first null breaks out of this labeled block, so
    // the error below names the first missing view in this order.
    missingId: {
      id = R.id.fl_motor_container_category;
      FrameLayout flMotorContainerCategory = rootView.findViewById(id);
      if (flMotorContainerCategory == null) {
        break missingId;
      }

      id = R.id.iv_motor_logo;
      ImageView ivMotorLogo = rootView.findViewById(id);
      if (ivMotorLogo == null) {
        break missingId;
      }

      id = R.id.rv_motor_tab_category;
      RecyclerView rvMotorTabCategory = rootView.findViewById(id);
      if (rvMotorTabCategory == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMotorBinding((ConstraintLayout) rootView, flMotorContainerCategory,
          ivMotorLogo, rvMotorTabCategory, space);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
