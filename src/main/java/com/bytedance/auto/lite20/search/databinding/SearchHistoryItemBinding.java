/*
 * Declares the binding for one row of the search history list. It exposes the row's delete icon
 * and text view, and holds three bindable values: the history string, the row's RecyclerView
 * holder and the shared SearchViewModel. The static inflate and bind methods all resolve to the
 * search_history_item layout. The setters are abstract, so a concrete subclass records each change
 * and schedules the view update.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.vm.SearchViewModel;

public abstract class SearchHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final TextView itemText;

  /**
   * History string shown in the row. The subclass reads it again when a click arrives, so the text
   * and the click action stay in step.
   */
  @Bindable
  protected String mItem;

  /**
   * Row holder passed along with the text click handler, so the click can be tied to this row's
   * position in its list.
   */
  @Bindable
  protected RecyclerView.ViewHolder mViewHolder;

  /**
   * Shared view model that receives the select and delete actions; while it is null, clicks on
   * this row do nothing.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  protected SearchHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteBtn, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBtn = deleteBtn;
    this.itemText = itemText;
  }

  /**
   * Implementations must store the value, mark it dirty and request a rebind; the view is updated
   * at the next binding pass, not right away.
   */
  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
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

  /**
   * Uses the process-wide default binding component. RecyclerView adapters normally pass
   * attachToRoot false, because the list adds the row itself.
   */
  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the parent's layout params are not applied to the row's root.
   */
  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchHistoryItemBinding>inflateInternal(inflater, R.layout.search_history_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchHistoryItemBinding>inflateInternal(inflater, R.layout.search_history_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast holds only if the view came from
   * search_history_item.
   */
  public static SearchHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchHistoryItemBinding)bind(component, view, R.layout.search_history_item);
  }
}
