/*
 * Declares the binding type for the empty sub-category row. Unlike the other rows, it exposes no
 * view fields, only the item, position and click variables. These are read through getters and set
 * through abstract setters. Its static inflate and bind methods create or attach a binding for
 * layout home_item_category_sub_empty through ViewDataBinding.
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
 * Holds the bindable variables of home_item_category_sub_empty, the empty row of the card lists.
 */
public abstract class HomeItemCategorySubEmptyBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and returned by getItem; may be null.
   */
  @Bindable
  protected com.bytedance.auto.lite20.main.suggest.data.SuggestCard mItem;

  @Bindable
  protected int mPosition;

  @Bindable
  protected com.bytedance.auto.lite.base.ui.ItemClick mClick;

  /**
   * Takes no view arguments because no child view of this layout is exposed.
   */
  protected HomeItemCategorySubEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding decides whether a change needs a rebind.
   */
  public abstract void setItem(@Nullable com.bytedance.auto.lite20.main.suggest.data.SuggestCard item);

  @Nullable
  public com.bytedance.auto.lite20.main.suggest.data.SuggestCard getItem() {
    return mItem;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick click);

  @Nullable
  public com.bytedance.auto.lite.base.ui.ItemClick getClick() {
    return mClick;
  }

  @NonNull
  public static HomeItemCategorySubEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemCategorySubEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached, with no parent to size its layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeItemCategorySubEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates home_item_category_sub_empty and returns the binding mapped to it.
    return ViewDataBinding.<HomeItemCategorySubEmptyBinding>inflateInternal(inflater, R.layout.home_item_category_sub_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeItemCategorySubEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeItemCategorySubEmptyBinding>inflateInternal(inflater, R.layout.home_item_category_sub_empty, null, false, component);
  }

  @NonNull
  public static HomeItemCategorySubEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeItemCategorySubEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from home_item_category_sub_empty for the cast to succeed.
    return (HomeItemCategorySubEmptyBinding)bind(component, view, R.layout.home_item_category_sub_empty);
  }
}
