/*
 * Declares the binding for the search home screen. It holds the three guidelines, the history,
 * suggestion and input-match lists with their labels and buttons, and a nested binding for the sub
 * title bar. The only bindable variable is the SearchViewModel, and its setter is left abstract.
 * The static inflate and bind methods all use the search_home_fragment layout, and the constructor
 * only stores the views that the concrete subclass resolves.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.vm.SearchViewModel;

public abstract class SearchHomeFragmentBinding extends ViewDataBinding {
  /**
   * Layout guidelines that position the other views; they draw nothing.
   */
  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final TextView historyDelete;

  /**
   * Held as a plain View, so only View methods can be used on it without a cast; refreshBtn below
   * is held the same way.
   */
  @NonNull
  public final View historyDeleteBtn;

  @NonNull
  public final ImageView historyDeleteIcon;

  /**
   * History list; each row is built with SearchHistoryItemBinding.
   */
  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final RecyclerView inputMatchRecyclerView;

  /**
   * Label for the empty state when there is no record to show.
   */
  @NonNull
  public final TextView noRecordModelDes;

  @NonNull
  public final View refreshBtn;

  @NonNull
  public final ImageView searchBarIcon;

  @NonNull
  public final RecyclerView suggestRecyclerView;

  @NonNull
  public final TextView suggestRefresh;

  @NonNull
  public final TextView suggestText;

  /**
   * Binding for an included layout, created along with this one and stored so its views can be
   * reached through it.
   */
  @NonNull
  public final SearchSubTitleBarBinding titleLayout;

  /**
   * View model shared with the history rows, which route their select and delete clicks to it.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to the base class, which uses it to size its tracking of
   * observable fields.
   */
  protected SearchHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideCenter, Guideline guideLeft, Guideline guideRight, TextView historyDelete,
      View historyDeleteBtn, ImageView historyDeleteIcon, RecyclerView historyRecyclerView,
      TextView historyText, RecyclerView inputMatchRecyclerView, TextView noRecordModelDes,
      View refreshBtn, ImageView searchBarIcon, RecyclerView suggestRecyclerView,
      TextView suggestRefresh, TextView suggestText, SearchSubTitleBarBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideCenter = guideCenter;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.historyDelete = historyDelete;
    this.historyDeleteBtn = historyDeleteBtn;
    this.historyDeleteIcon = historyDeleteIcon;
    this.historyRecyclerView = historyRecyclerView;
    this.historyText = historyText;
    this.inputMatchRecyclerView = inputMatchRecyclerView;
    this.noRecordModelDes = noRecordModelDes;
    this.refreshBtn = refreshBtn;
    this.searchBarIcon = searchBarIcon;
    this.suggestRecyclerView = suggestRecyclerView;
    this.suggestRefresh = suggestRefresh;
    this.suggestText = suggestText;
    this.titleLayout = titleLayout;
  }

  /**
   * The concrete subclass stores the view model and schedules a rebind, so the change shows at the
   * next binding pass.
   */
  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fragment code often passes the container with attachToRoot false and returns getRoot() from
   * onCreateView.
   */
  @NonNull
  public static SearchHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the parent's layout params are not applied to the root view.
   */
  @NonNull
  public static SearchHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchHomeFragmentBinding>inflateInternal(inflater, R.layout.search_home_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchHomeFragmentBinding>inflateInternal(inflater, R.layout.search_home_fragment, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast is valid only for a view built from
   * search_home_fragment.
   */
  public static SearchHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchHomeFragmentBinding)bind(component, view, R.layout.search_home_fragment);
  }
}
