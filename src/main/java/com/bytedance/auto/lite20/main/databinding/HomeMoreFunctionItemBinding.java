/*
 * Data-binding base type for home_more_function_item, exposing the row's start ImageView and its
 * tips TextView as final public fields. Both inflate paths end in ViewDataBinding.inflateInternal
 * with R.layout.home_more_function_item; the shorter overloads only supply
 * DataBindingUtil.getDefaultComponent(). bind attaches to a view inflated elsewhere from the same
 * layout. The concrete object returned is the subclass the data-binding runtime maps to this
 * layout.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.R;

/**
 * Holds the view references for home_more_function_item (icon and text of one popup row).
 */
public abstract class HomeMoreFunctionItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView homeMoreFunctionItemStartImg;

  @NonNull
  public final android.widget.TextView homeMoreFunctionItemTips;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass listens to; the
   * subclass shown passes 0.
   */
  protected HomeMoreFunctionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView homeMoreFunctionItemStartImg,
      android.widget.TextView homeMoreFunctionItemTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeMoreFunctionItemStartImg = homeMoreFunctionItemStartImg;
    this.homeMoreFunctionItemTips = homeMoreFunctionItemTips;
  }

  @NonNull
  public static HomeMoreFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root. The binding for the row itself is
    // returned, not one for the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeMoreFunctionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeMoreFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeMoreFunctionItemBinding>inflateInternal(inflater, R.layout.home_more_function_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeMoreFunctionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_ attributes on the row's root are not resolved against any
    // container.
    return ViewDataBinding.<HomeMoreFunctionItemBinding>inflateInternal(inflater, R.layout.home_more_function_item, null, false, component);
  }

  @NonNull
  public static HomeMoreFunctionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeMoreFunctionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // bind picks the binding class by the layout id, so the view must come from
    // home_more_function_item.
    return (HomeMoreFunctionItemBinding)bind(component, view, R.layout.home_more_function_item);
  }
}
