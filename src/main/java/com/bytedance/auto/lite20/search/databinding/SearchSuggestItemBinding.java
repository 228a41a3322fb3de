/*
 * Declares the binding for one search suggestion row. It holds the row's text view and three
 * bindable inputs: a Suggest item, the RecyclerView.ViewHolder showing it, and the
 * SearchViewModel. The inflate and bind helpers all end in the library's inflateInternal or bind
 * with the search_suggest_item layout, using the default component when none is given. The setters
 * are abstract so the subclass can mark the matching value dirty before the next bind, while the
 * getters return the last value set.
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
import com.bytedance.auto.lite20.search.data.Suggest;
import com.bytedance.auto.lite20.search.vm.SearchViewModel;

public abstract class SearchSuggestItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemText;

  /**
   * Bindable inputs; each stays null until its setter runs.
   */
  @Bindable
  protected Suggest mItem;

  @Bindable
  protected RecyclerView.ViewHolder mViewHolder;

  @Bindable
  protected SearchViewModel mViewModel;

  protected SearchSuggestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  @NonNull
  public static SearchSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchSuggestItemBinding>inflateInternal(inflater, R.layout.search_suggest_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return ViewDataBinding.<SearchSuggestItemBinding>inflateInternal(inflater, R.layout.search_suggest_item, null, false, component);
  }

  public static SearchSuggestItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchSuggestItemBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for search_suggest_item, so the view must come from that layout
    // for the cast to hold.
    return (SearchSuggestItemBinding)bind(component, view, R.layout.search_suggest_item);
  }

  public abstract void setItem(@Nullable Suggest item);

  @Nullable
  public Suggest getItem() {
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
