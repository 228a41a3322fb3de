/*
 * Binds the include_motor_view layout: inflate builds the tree, and bind finds the car icon image
 * and then the car text view by id, storing both with the CardView root. A missing id ends binding
 * with a NullPointerException that names it.
 */
package com.bytedance.auto.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bytedance.auto.lite.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeMotorViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCarIcon;

  @NonNull
  public final TextView tvCar;

  private IncludeMotorViewBinding(@NonNull CardView rootView, @NonNull ImageView imgCarIcon,
      @NonNull TextView tvCar) {
    this.rootView = rootView;
    this.imgCarIcon = imgCarIcon;
    this.tvCar = tvCar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMotorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMotorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_motor_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMotorViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img_car_icon;
      ImageView imgCarIcon = rootView.findViewById(id);
      if (imgCarIcon == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = rootView.findViewById(id);
      if (tvCar == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a CardView throws ClassCastException here.
      return new IncludeMotorViewBinding((CardView) rootView, imgCarIcon, tvCar);
    }
    // Resolves the id that failed to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
