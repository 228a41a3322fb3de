/*
 * Wraps the immerse_simple_list_title_popup layout: a ConstraintLayout root with a RecyclerView,
 * popup_rv, and a title TextView, popup_title. inflate always inflates without attaching and adds
 * the root to the parent only when attachToParent is true; bind then finds both views by id, in
 * order, and builds the holder, whose fields cannot be reassigned.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.immerse.R;

public final class ImmerseSimpleListTitlePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView popupRv;

  @NonNull
  public final TextView popupTitle;

  private ImmerseSimpleListTitlePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView popupRv, @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.popupRv = popupRv;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmerseSimpleListTitlePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmerseSimpleListTitlePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.immerse_simple_list_title_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmerseSimpleListTitlePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popup_rv;
      RecyclerView popupRv = rootView.findViewById(id);
      if (popupRv == null) {
        break missingId;
      }

      // id is updated before each lookup, so if popup_rv is found but popup_title is not, the
      // exception names popup_title; the first missing view stops the search.
      id = R.id.popup_title;
      TextView popupTitle = rootView.findViewById(id);
      if (popupTitle == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout.
      return new ImmerseSimpleListTitlePopupBinding((ConstraintLayout) rootView, popupRv,
          popupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException with its resource name instead of producing a
    // holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
