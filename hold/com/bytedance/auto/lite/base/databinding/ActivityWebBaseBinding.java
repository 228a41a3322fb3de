/*
 * Binds the views of the activity_web_base layout. inflate builds the view tree from that layout,
 * and bind finds the back button and web content container by id and keeps them with the root in
 * one immutable holder. The root must be a ConstraintLayout, and it is exposed both through
 * getRoot and as webLayout. If a required view is absent, bind throws a NullPointerException
 * naming its resource id.
 */
package com.bytedance.auto.lite.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.auto.lite.base.R;
import com.bytedance.auto.lite.base.ui.widget.TitleImageView;

import e.j.a;

public final class ActivityWebBaseBinding implements a {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleImageView backBtn;

  @NonNull
  public final FrameLayout webContent;

  @NonNull
  public final ConstraintLayout webLayout;

  private ActivityWebBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleImageView backBtn, @NonNull FrameLayout webContent,
      @NonNull ConstraintLayout webLayout) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.webContent = webContent;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout params suited to it, while false keeps the view
    // detached. The view is added below only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_web_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      TitleImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.web_content;
      FrameLayout webContent = rootView.findViewById(id);
      if (webContent == null) {
        break missingId;
      }

      // webLayout is the root view itself, not a child found by id. Both casts throw
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout webLayout = (ConstraintLayout) rootView;

      return new ActivityWebBaseBinding((ConstraintLayout) rootView, backBtn, webContent,
          webLayout);
    }
    // id still holds the id whose lookup failed, because each id is assigned just before its
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
