/*
 * Gives typed access to the two child views of the fragment_success layout, whose root is a
 * ConstraintLayout. Every inflate path ends in bind, which looks up the image and the text by ID
 * and throws as soon as one of them is absent.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.account.R;

public final class FragmentSuccessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView successImage;

  public final TextView successText;

  private FragmentSuccessBinding(ConstraintLayout rootView, ImageView successImage,
      TextView successText) {
    this.rootView = rootView;
    this.successImage = successImage;
    this.successText = successText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach false and added afterwards, so root stays the layout's
    // own root rather than the parent that inflate would return if it attached the view.
    View root = inflater.inflate(R.layout.fragment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSuccessBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID it was looking for; a missing
    // success_text leaves id at R.id.success_text for the message.
    missingId: {
      id = R.id.success_image;
      ImageView successImage = rootView.findViewById(id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.success_text;
      TextView successText = rootView.findViewById(id);
      if (successText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSuccessBinding((ConstraintLayout) rootView, successImage, successText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
