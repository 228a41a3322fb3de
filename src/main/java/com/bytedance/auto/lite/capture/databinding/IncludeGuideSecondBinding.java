/*
 * Exposes the views of the include_guide_second layout as public final fields and offers static
 * factories that either inflate that layout or bind a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.include_guide_second, and both
 * bind overloads end in ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The subclass that does the view lookup fills the fields
 * through the protected constructor.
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
 * Binding for guide page 2 (include_guide_second); no variables.
 */
public abstract class IncludeGuideSecondBinding extends ViewDataBinding {
  @NonNull
  public final ImageView guideImg01;

  @NonNull
  public final ImageView guideImg02;

  @NonNull
  public final ImageView guideImg03;

  /**
   * Holds the layout's root ConstraintLayout (slot 0 in the subclass's bindings array); the other
   * seven fields are views inside it.
   */
  @NonNull
  public final ConstraintLayout guideSecond;

  @NonNull
  public final TextView guideSecondTip;

  @NonNull
  public final TextView guideTv01;

  @NonNull
  public final TextView guideTv02;

  @NonNull
  public final TextView guideTv03;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0, matching a layout
   * with no variables to watch.
   */
  protected IncludeGuideSecondBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView guideImg01, ImageView guideImg02, ImageView guideImg03, ConstraintLayout guideSecond, TextView guideSecondTip, TextView guideTv01, TextView guideTv02, TextView guideTv03) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideImg01 = guideImg01;
    this.guideImg02 = guideImg02;
    this.guideImg03 = guideImg03;
    this.guideSecond = guideSecond;
    this.guideSecondTip = guideSecondTip;
    this.guideTv01 = guideTv01;
    this.guideTv02 = guideTv02;
    this.guideTv03 = guideTv03;
  }

  @NonNull
  public static IncludeGuideSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGuideSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeGuideSecondBinding>inflateInternal(inflater, R.layout.include_guide_second, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeGuideSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGuideSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and the XML root's layout params are not
    // resolved against a parent.
    return ViewDataBinding.<IncludeGuideSecondBinding>inflateInternal(inflater, R.layout.include_guide_second, null, false, component);
  }

  public static IncludeGuideSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeGuideSecondBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from include_guide_second, because ViewDataBinding.bind picks the binding
    // class by that layout id and the result is cast to this type.
    return (IncludeGuideSecondBinding)bind(component, view, R.layout.include_guide_second);
  }
}
