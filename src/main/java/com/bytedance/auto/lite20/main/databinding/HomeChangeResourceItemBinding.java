/*
 * Declares the data binding for the home_change_resource_item layout, which holds two bindable
 * inputs: a selection flag and the ResourceItem to show. Concrete subclasses implement the setters
 * so that each change is recorded and pushed to the views; the getters here only return the last
 * stored value. The static inflate and bind overloads all end in the data binding library, which
 * creates the subclass instance for this layout with either the default or a supplied binding
 * component.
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
import com.bytedance.auto.lite20.main.feed.widget.ResourceItem;

public abstract class HomeChangeResourceItemBinding extends ViewDataBinding {
  /**
   * Stays false until setIsSelected is called.
   */
  @Bindable
  protected boolean mIsSelected;

  /**
   * Null until setItem is called, and setItem also accepts null.
   */
  @Bindable
  protected ResourceItem mItem;

  protected HomeChangeResourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setItem(@Nullable ResourceItem item);

  @Nullable
  public ResourceItem getItem() {
    return mItem;
  }

  @NonNull
  public static HomeChangeResourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeChangeResourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeChangeResourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeChangeResourceItemBinding>inflateInternal(inflater, R.layout.home_change_resource_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeChangeResourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeChangeResourceItemBinding>inflateInternal(inflater, R.layout.home_change_resource_item, null, false, component);
  }

  public static HomeChangeResourceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeChangeResourceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to belong to home_change_resource_item, the layout id passed here.
    return (HomeChangeResourceItemBinding)bind(component, view, R.layout.home_change_resource_item);
  }
}
