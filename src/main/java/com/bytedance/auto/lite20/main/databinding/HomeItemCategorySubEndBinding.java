/*
 * Declares the binding type for the row that closes a list. It exposes that row's TextView along
 * with the item, position and click variables. The setters are abstract so each implementation
 * controls rebinding, and the getters return the protected fields. The static inflate and bind
 * methods create or attach a binding for layout home_item_category_sub_end.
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
 * Holds the view references and variables of home_item_category_sub_end, the row that closes a list.
 */
public abstract class HomeItemCategorySubEndBinding extends ViewDataBinding {
  /**
   * Fixed after construction; it is taken from slot 1 of the mapped views.
   */
  @NonNull
  public final android.widget.TextView tvHomeCategorySubEnd;

  @Bindable
  protected com.bytedance.auto.lite20.main.suggest.data.SuggestCard mItem;

  @Bindable
  protected int mPosition;

  @Bindable
  protected com.bytedance.auto.lite.base.ui.ItemClick mClick;

  /**
   * _localFieldCount gives the number of observed fields; the implementation in this package
   * passes 0.
   */
  protected HomeItemCategorySubEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvHomeCategorySubEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHomeCategorySubEnd = tvHomeCategorySubEnd;
  }

  public abstract void setItem(@Nullable com.bytedance.auto.lite20.main.suggest.data.SuggestCard item);

  @Nullable
  public com.bytedance.auto.lite20.main.suggest.data.SuggestCard getItem() {
    return mItem;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  /**
   * Abstract, so the implementation chooses whether storing a click handler also schedules a
   * rebind.
   */
  public abstract void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick click);

  @Nullable
  public com.bytedance.auto.lite.base.ui.ItemClick getClick() {
    return mClick;
  }

  @NonNull
  public static HomeItemCategorySubEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, or null if none is registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemCategorySubEndBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeItemCategorySubEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates home_item_category_sub_end and returns the binding mapped to it, as
    // this type.
    return ViewDataBinding.<HomeItemCategorySubEndBinding>inflateInternal(inflater, R.layout.home_item_category_sub_end, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeItemCategorySubEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeItemCategorySubEndBinding>inflateInternal(inflater, R.layout.home_item_category_sub_end, null, false, component);
  }

  @NonNull
  public static HomeItemCategorySubEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeItemCategorySubEndBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from home_item_category_sub_end; any other view fails the
    // cast.
    return (HomeItemCategorySubEndBinding)bind(component, view, R.layout.home_item_category_sub_end);
  }
}
