/*
 * Gives typed access to the single image in the help_dialog layout, whose root is a
 * ConstraintLayout. The layout is never attached while it is inflated: when attachToParent is true
 * the root is added to the parent afterwards, and bind then resolves the image by ID.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite.account.R;

public final class HelpDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView helpImage;

  private HelpDialogBinding(ConstraintLayout rootView, ImageView helpImage) {
    this.rootView = rootView;
    this.helpImage = helpImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HelpDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HelpDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HelpDialogBinding bind(View rootView) {
    int id;
    // With only one required view, the block exits only when help_image is not found, and the
    // resource name of that ID then goes into the NullPointerException message.
    missingId: {
      id = R.id.help_image;
      ImageView helpImage = rootView.findViewById(id);
      if (helpImage == null) {
        break missingId;
      }

      return new HelpDialogBinding((ConstraintLayout) rootView, helpImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
