/*
 * Declares the binding for one main-tab entry. It exposes the tab's selected background, its
 * selected line and its label, and holds three bindable inputs: an Integer item, the
 * RecyclerView.ViewHolder and the SearchViewModel. The static inflate and bind helpers target the
 * search_tab_item layout and fall back to the default binding component. The subclass implements
 * the abstract setters and marks each input dirty, while the getters return the stored values.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.vm.SearchViewModel;

public abstract class SearchTabItemBinding extends ViewDataBinding {
  @NonNull
  public final View itemSelectedBg;

  @NonNull
  public final View itemSelectedBgLine;

  @NonNull
  public final TextView itemText;

  /**
   * The subclass compares this with the view model's selected tab and also uses it as the label's
   * string resource id.
   */
  @Bindable
  protected Integer mItem;

  @Bindable
  protected RecyclerView.ViewHolder mViewHolder;

  @Bindable
  protected SearchViewModel mViewModel;

  protected SearchTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemSelectedBg, View itemSelectedBgLine, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSelectedBg = itemSelectedBg;
    this.itemSelectedBgLine = itemSelectedBgLine;
    this.itemText = itemText;
  }

  @NonNull
  public static SearchTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchTabItemBinding>inflateInternal(inflater, R.layout.search_tab_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached and without parent layout params.
    return ViewDataBinding.<SearchTabItemBinding>inflateInternal(inflater, R.layout.search_tab_item, null, false, component);
  }

  public static SearchTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding registered for search_tab_item, so the view must come from that layout
    // for the cast to hold.
    return (SearchTabItemBinding)bind(component, view, R.layout.search_tab_item);
  }

  public abstract void setItem(@Nullable Integer item);

  @Nullable
  public Integer getItem() {
    return mItem;
  }

  public abstract void setViewHolder(@Nullable RecyclerView.ViewHolder viewHolder);

  @Nullable
  public RecyclerView.ViewHolder getViewHolder() {
    return mViewHolder;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }
}
