/*
 * Gives typed access to the first guide page's root container, tip text and two images; there are
 * no variables to set. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.include_guide_first, which builds the concrete subclass. The overloads without a
 * component pass DataBindingUtil's default one.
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
 * Binding for guide page 1 (include_guide_first); no variables.
 */
public abstract class IncludeGuideFirstBinding extends ViewDataBinding {
  /**
   * The layout's root, so the same view the binding holds as its root.
   */
  @NonNull
  public final ConstraintLayout guideFirst;

  @NonNull
  public final TextView guideFirstTip;

  @NonNull
  public final ImageView imgBigStart;

  @NonNull
  public final ImageView imgStartSmall;

  /**
   * Fields are assigned in parameter order, and the subclass passes its bindings-array slots in
   * that same order.
   */
  protected IncludeGuideFirstBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout guideFirst, TextView guideFirstTip, ImageView imgBigStart, ImageView imgStartSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideFirst = guideFirst;
    this.guideFirstTip = guideFirstTip;
    this.imgBigStart = imgBigStart;
    this.imgStartSmall = imgStartSmall;
  }

  @NonNull
  public static IncludeGuideFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGuideFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the inflated view stays
    // unattached.
    return ViewDataBinding.<IncludeGuideFirstBinding>inflateInternal(inflater, R.layout.include_guide_first, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeGuideFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGuideFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the inflated root has no container layout parameters and is not attached.
    return ViewDataBinding.<IncludeGuideFirstBinding>inflateInternal(inflater, R.layout.include_guide_first, null, false, component);
  }

  public static IncludeGuideFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeGuideFirstBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an include_guide_first layout for the cast to hold.
    return (IncludeGuideFirstBinding)bind(component, view, R.layout.include_guide_first);
  }
}
