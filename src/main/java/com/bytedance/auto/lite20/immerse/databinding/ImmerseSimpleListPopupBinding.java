/*
 * Wraps the immerse_simple_list_popup layout, whose root is a ConstraintLayout holding one
 * RecyclerView with id popup_rv. Both inflate overloads inflate without attaching, add the root to
 * the parent themselves if asked, and end in bind, which looks up the RecyclerView by id and fails
 * at once when it is missing.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.immerse.R;

public final class ImmerseSimpleListPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView popupRv;

  private ImmerseSimpleListPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView popupRv) {
    this.rootView = rootView;
    this.popupRv = popupRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmerseSimpleListPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmerseSimpleListPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.immerse_simple_list_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmerseSimpleListPopupBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block keeps id pointing at the view that was not found, so the
    // message names it.
    missingId: {
      id = R.id.popup_rv;
      RecyclerView popupRv = rootView.findViewById(id);
      if (popupRv == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout.
      return new ImmerseSimpleListPopupBinding((ConstraintLayout) rootView, popupRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
