/*
 * Binds the motor category screen: a RecyclerView, an ImageView and a TabLayout, all held as final
 * fields under a ConstraintLayout root. inflate builds the layout and hands it to bind, which
 * resolves every view or throws.
 */
package com.bytedance.auto.lite.motor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.motor.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMotorCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMotor;

  @NonNull
  public final ImageView rvMotorPrimaryListEmpty;

  @NonNull
  public final TabLayout tlMotor;

  private FragmentMotorCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMotor, @NonNull ImageView rvMotorPrimaryListEmpty,
      @NonNull TabLayout tlMotor) {
    this.rootView = rootView;
    this.rvMotor = rvMotor;
    this.rvMotorPrimaryListEmpty = rvMotorPrimaryListEmpty;
    this.tlMotor = tlMotor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMotorCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMotorCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is attached afterwards, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_motor_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotorCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order rv_motor, rv_motor_primary_list_empty, tl_motor; on the first null,
    // control jumps past the return with id still holding that view's id.
    missingId: {
      id = R.id.rv_motor;
      RecyclerView rvMotor = rootView.findViewById(id);
      if (rvMotor == null) {
        break missingId;
      }

      id = R.id.rv_motor_primary_list_empty;
      ImageView rvMotorPrimaryListEmpty = rootView.findViewById(id);
      if (rvMotorPrimaryListEmpty == null) {
        break missingId;
      }

      id = R.id.tl_motor;
      TabLayout tlMotor = rootView.findViewById(id);
      if (tlMotor == null) {
        break missingId;
      }

      return new FragmentMotorCategoryBinding((ConstraintLayout) rootView, rvMotor,
          rvMotorPrimaryListEmpty, tlMotor);
    }
    // Reaching here means a required view was absent, so the resource name of id is reported in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
