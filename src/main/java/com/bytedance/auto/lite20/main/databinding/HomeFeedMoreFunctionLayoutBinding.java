/*
 * Abstract base for the binding of a layout whose only exposed view is a HomeFeedFuncItemView,
 * held in the field second; it declares no bindable variable. All four inflate overloads end in
 * inflateInternal with home_feed_more_function_layout, and those without a component use
 * DataBindingUtil's default one. bind expects a view that was already inflated from that layout.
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
 * Holds the view references for home_feed_more_function_layout, the feed's "more" popup.
 */
public abstract class HomeFeedMoreFunctionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.bytedance.auto.lite20.main.feed.widget.HomeFeedFuncItemView second;

  protected HomeFeedMoreFunctionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.bytedance.auto.lite20.main.feed.widget.HomeFeedFuncItemView second) {
    super(_bindingComponent, _root, _localFieldCount);
    this.second = second;
  }

  @NonNull
  public static HomeFeedMoreFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFeedMoreFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFeedMoreFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has an effect only when root is non-null; when it is true, the new view is
    // added to root.
    return ViewDataBinding.<HomeFeedMoreFunctionLayoutBinding>inflateInternal(inflater, R.layout.home_feed_more_function_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeFeedMoreFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFeedMoreFunctionLayoutBinding>inflateInternal(inflater, R.layout.home_feed_more_function_layout, null, false, component);
  }

  @NonNull
  public static HomeFeedMoreFunctionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFeedMoreFunctionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a home_feed_more_function_layout for the returned binding to be of
    // this type.
    return (HomeFeedMoreFunctionLayoutBinding)bind(component, view, R.layout.home_feed_more_function_layout);
  }
}
