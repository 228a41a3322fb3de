/*
 * Holds the loading status view and RecyclerView of the home_fragment_category layout, with static
 * factories that inflate or bind that layout and return this type. It declares no bindable
 * variable, so subclasses only map views. The overloads without a component forward
 * DataBindingUtil's default component to the deprecated ones. Those call inflateInternal or the
 * base bind with R.layout.home_fragment_category.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;
import com.bytedance.auto.lite20.main.R;

public abstract class HomeFragmentCategoryBinding extends ViewDataBinding {
  @NonNull
  public final LoadingStatusView lsvHomeCategoryRoot;

  @NonNull
  public final RecyclerView rvHomeCategory;

  /**
   * The subclasses in this document pass 0 here, since they observe no fields.
   */
  protected HomeFragmentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingStatusView lsvHomeCategoryRoot, RecyclerView rvHomeCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lsvHomeCategoryRoot = lsvHomeCategoryRoot;
    this.rvHomeCategory = rvHomeCategory;
  }

  @NonNull
  public static HomeFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only provides layout
    // params.
    return ViewDataBinding.<HomeFragmentCategoryBinding>inflateInternal(inflater, R.layout.home_fragment_category, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<HomeFragmentCategoryBinding>inflateInternal(inflater, R.layout.home_fragment_category, null, false, component);
  }

  public static HomeFragmentCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to home_fragment_category, the layout id passed to the
    // base bind.
    return (HomeFragmentCategoryBinding)bind(component, view, R.layout.home_fragment_category);
  }
}
