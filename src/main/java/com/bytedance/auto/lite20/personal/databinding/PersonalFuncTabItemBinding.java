/*
 * Declares the binding for the personal_func_tab_item layout, which holds its icon, indicator and
 * title views and a bindable FuncTabItem held in mData. Subclasses implement setData and the work
 * of pushing that item's values into the views. The static factories either inflate the layout or
 * wrap a view that already exists, and all of them end in ViewDataBinding's inflateInternal or
 * bind with that layout id. The overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.personal.adapter.FuncTabItem;

public abstract class PersonalFuncTabItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvTitle;

  /**
   * The item last passed to setData, and null until then. getData returns this field, and
   * subclasses read it when they rebind.
   */
  @Bindable
  protected FuncTabItem mData;

  protected PersonalFuncTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageView ivIndicator, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivIndicator = ivIndicator;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses store the item, mark it changed and schedule a rebind. Null is allowed and leaves
   * the views showing empty or default values.
   */
  public abstract void setData(@Nullable FuncTabItem data);

  @Nullable
  public FuncTabItem getData() {
    return mData;
  }

  @NonNull
  public static PersonalFuncTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root. The layout is attached only when attachToRoot is true, and the default
    // binding component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalFuncTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalFuncTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalFuncTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is left
    // detached.
    return ViewDataBinding.<PersonalFuncTabItemBinding>inflateInternal(inflater, R.layout.personal_func_tab_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PersonalFuncTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is not attached anywhere and has no
    // parent layout parameters yet.
    return ViewDataBinding.<PersonalFuncTabItemBinding>inflateInternal(inflater, R.layout.personal_func_tab_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static PersonalFuncTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from personal_func_tab_item instead of inflating a
    // new one.
    return (PersonalFuncTabItemBinding)bind(component, view, R.layout.personal_func_tab_item);
  }
}
