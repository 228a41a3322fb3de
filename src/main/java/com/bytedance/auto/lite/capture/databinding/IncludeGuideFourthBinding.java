/*
 * Gives typed access to the fourth guide page: its root container, two button images, two other
 * images and a tip text; there are no variables to set. Each inflate and bind overload ends in
 * ViewDataBinding with R.layout.include_guide_fourth, where the concrete subclass is built. The
 * overloads without a component pass DataBindingUtil's default one.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.capture.R;

/**
 * Binding for guide page 4 (include_guide_fourth); no variables.
 */
public abstract class IncludeGuideFourthBinding extends ViewDataBinding {
  @NonNull
  public final ImageView guideBtnCam;

  @NonNull
  public final ImageView guideBtnRec;

  /**
   * The layout's root, the same view the binding holds as its root.
   */
  @NonNull
  public final ConstraintLayout guideFourth;

  @NonNull
  public final TextView guideFourthTip;

  @NonNull
  public final ImageView guideImgPhoto;

  @NonNull
  public final ImageView guideImgPlay;

  /**
   * Fields are assigned in parameter order; the subclass maps its bindings-array slots onto these
   * parameters one by one.
   */
  protected IncludeGuideFourthBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView guideBtnCam, ImageView guideBtnRec, ConstraintLayout guideFourth, TextView guideFourthTip, ImageView guideImgPhoto, ImageView guideImgPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideBtnCam = guideBtnCam;
    this.guideBtnRec = guideBtnRec;
    this.guideFourth = guideFourth;
    this.guideFourthTip = guideFourthTip;
    this.guideImgPhoto = guideImgPhoto;
    this.guideImgPlay = guideImgPlay;
  }

  @NonNull
  public static IncludeGuideFourthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGuideFourthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<IncludeGuideFourthBinding>inflateInternal(inflater, R.layout.include_guide_fourth, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeGuideFourthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGuideFourthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters apply.
    return ViewDataBinding.<IncludeGuideFourthBinding>inflateInternal(inflater, R.layout.include_guide_fourth, null, false, component);
  }

  public static IncludeGuideFourthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeGuideFourthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an include_guide_fourth layout for the cast to hold.
    return (IncludeGuideFourthBinding)bind(component, view, R.layout.include_guide_fourth);
  }
}
