/*
 * Declares the one list reference of home_fragment_recommend and the static entry points that
 * create a binding for it. Each inflate or bind overload ends in a ViewDataBinding call keyed by
 * R.layout.home_fragment_recommend. That call selects the concrete subclass, such as
 * HomeFragmentRecommendBindingImpl. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
 * Holds the view references for home_fragment_recommend (the earlier recommend page).
 */
public abstract class HomeFragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHomeRecommend;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * HomeFragmentRecommendBindingImpl passes 0.
   */
  protected HomeFragmentRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvHomeRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHomeRecommend = rvHomeRecommend;
  }

  @NonNull
  public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater.inflate. With attachToRoot false, root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the other component overloads are deprecated; callers use the forms that
   * supply the default component.
   */
  @Deprecated
  @NonNull
  public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentRecommendBinding>inflateInternal(inflater, R.layout.home_fragment_recommend, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned view is detached and has no parent
    // layout params applied.
    return ViewDataBinding.<HomeFragmentRecommendBinding>inflateInternal(inflater, R.layout.home_fragment_recommend, null, false, component);
  }

  @NonNull
  public static HomeFragmentRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view, so the result
    // is cast to this type.
    return (HomeFragmentRecommendBinding)bind(component, view, R.layout.home_fragment_recommend);
  }
}
