/*
 * Declares the data-binding contract for the search result list layout. It holds three views: a
 * loading status view, a pull-to-refresh container and a result RecyclerView. It also holds two
 * bindable variables, a type string and a SearchViewModel. Callers get an instance from the static
 * inflate or bind factories, which all pass the search_result_list_fragment layout id to
 * ViewDataBinding. They then supply the variables through the abstract setters, and a concrete
 * subclass decides how those values reach the views.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;
import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.vm.SearchViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class SearchResultListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LoadingStatusView lvResultLoading;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @Bindable
  protected String mType;

  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * Receives the three child views already located by the caller and keeps them in final fields.
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
   * register.
   */
  protected SearchResultListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingStatusView lvResultLoading, SmartRefreshLayout refreshLayout,
      RecyclerView resultRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvResultLoading = lvResultLoading;
    this.refreshLayout = refreshLayout;
    this.resultRecyclerView = resultRecyclerView;
  }

  /**
   * The setters are abstract, so storing the value, marking it dirty and scheduling a rebind
   * happen in a subclass. The getters below only read the stored fields.
   */
  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return mType;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default component, so a component installed there applies to
   * every binding made this way.
   */
  @NonNull
  public static SearchResultListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchResultListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component-taking overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchResultListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument variant, which passes a null parent and
   * attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static SearchResultListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultListFragmentBinding>inflateInternal(inflater, R.layout.search_result_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchResultListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchResultListFragmentBinding>inflateInternal(inflater, R.layout.search_result_list_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SearchResultListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for an already inflated view through ViewDataBinding.bind with this
    // layout id, then casts it to this type.
    return (SearchResultListFragmentBinding)bind(component, view, R.layout.search_result_list_fragment);
  }
}
