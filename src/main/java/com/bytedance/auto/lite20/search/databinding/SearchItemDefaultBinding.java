/*
 * Abstract data-binding class for the search_item_default layout, with three bindable variables:
 * the result item, a click consumer and the RecyclerView holder. The static inflate and bind
 * overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads look the view up by this layout id in ViewDataBinding and cast the
 * result. The getters return the protected fields, while the setters are left abstract, so a
 * subclass decides what storing a value triggers.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.data.ResultItem;

import java.util.function.Consumer;

/**
 * The layout exposes no child views here, only the root, so the class holds nothing but the three
 * variables.
 */
public abstract class SearchItemDefaultBinding extends ViewDataBinding {
  @Bindable
  protected ResultItem mItem;

  @Bindable
  protected Consumer mItemClick;

  @Bindable
  protected RecyclerView.ViewHolder mViewHolder;

  /**
   * _localFieldCount is the number of observable fields the base class watches; the implementation
   * passes 0.
   */
  protected SearchItemDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static SearchItemDefaultBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemDefaultBinding bind(View view, Object component) {
    // The cast holds only if the view was inflated from search_item_default, since the base bind
    // resolves the binding by that layout id.
    return (SearchItemDefaultBinding)bind(component, view, R.layout.search_item_default);
  }

  public static SearchItemDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemDefaultBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and its layout
    // params are not taken from any parent.
    return (SearchItemDefaultBinding)inflateInternal(inflater, R.layout.search_item_default, null, false, component);
  }

  public static SearchItemDefaultBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemDefaultBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (SearchItemDefaultBinding)inflateInternal(inflater, R.layout.search_item_default, root, attachToRoot, component);
  }

  /**
   * Abstract so the implementation chooses whether a new item marks views for rebinding.
   */
  public abstract void setItem(ResultItem item);

  public ResultItem getItem() {
    return mItem;
  }

  public abstract void setItemClick(Consumer itemClick);

  public Consumer getItemClick() {
    return mItemClick;
  }

  public abstract void setViewHolder(RecyclerView.ViewHolder viewHolder);

  public RecyclerView.ViewHolder getViewHolder() {
    return mViewHolder;
  }
}
