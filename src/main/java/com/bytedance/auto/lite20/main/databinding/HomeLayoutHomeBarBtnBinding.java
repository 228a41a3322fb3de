/*
 * Data-binding base type for the home_layout_home_bar_btn layout. It holds two ImageView
 * references and one TextView reference as final public fields, set once in the constructor. The
 * inflate overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * overloads that take one, and those call inflateInternal with R.layout.home_layout_home_bar_btn.
 * bind maps an already inflated view against the same layout id. Callers get back whichever
 * subclass the data-binding runtime registers for that layout and hold it only as this abstract
 * type.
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
 * Holds the view references for home_layout_home_bar_btn (icon, solo icon, title of a HomeBarBtn).
 */
public abstract class HomeLayoutHomeBarBtnBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivIconSolo;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclasses shown
   * pass 0.
   */
  protected HomeLayoutHomeBarBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivIcon,
      android.widget.ImageView ivIconSolo,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivIconSolo = ivIconSolo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HomeLayoutHomeBarBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeLayoutHomeBarBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller must add getRoot() to a
    // parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeLayoutHomeBarBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeLayoutHomeBarBtnBinding>inflateInternal(inflater, R.layout.home_layout_home_bar_btn, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeLayoutHomeBarBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeLayoutHomeBarBtnBinding>inflateInternal(inflater, R.layout.home_layout_home_bar_btn, null, false, component);
  }

  @NonNull
  public static HomeLayoutHomeBarBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeLayoutHomeBarBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from home_layout_home_bar_btn, because bind uses that layout id to pick
    // the concrete binding class whose result is cast here.
    return (HomeLayoutHomeBarBtnBinding)bind(component, view, R.layout.home_layout_home_bar_btn);
  }
}
