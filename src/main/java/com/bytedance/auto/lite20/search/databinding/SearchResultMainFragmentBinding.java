/*
 * Declares the data-binding contract for the search result main layout. Its final fields are two
 * guidelines, a main tab RecyclerView, a ViewPager2 for result pages, a secondary TabLayout and a
 * nested binding for the included sub title bar. The only bindable variable is a SearchViewModel,
 * set through an abstract setter whose concrete subclass handles rebinding. Static inflate and
 * bind factories load or attach the search_result_main_fragment layout, using the default binding
 * component unless one is supplied.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.vm.SearchViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class SearchResultMainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final RecyclerView mainTabRecyclerview;

  @NonNull
  public final ViewPager2 resultViewPager;

  @NonNull
  public final TabLayout secondTabLayout;

  /**
   * A nested binding rather than a view: the included title bar has its own views and variables.
   * The concrete subclass forwards invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final SearchSubTitleBarBinding titleLayout;

  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * Takes views already located by the caller, with the title bar arriving as its own binding
   * object; _localFieldCount sets the number of observable slots.
   */
  protected SearchResultMainFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideLeft, Guideline guideRight,
      RecyclerView mainTabRecyclerview, ViewPager2 resultViewPager, TabLayout secondTabLayout,
      SearchSubTitleBarBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.mainTabRecyclerview = mainTabRecyclerview;
    this.resultViewPager = resultViewPager;
    this.secondTabLayout = secondTabLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * Setting is abstract so the implementation can flag and schedule a rebind; the getter below
   * only returns the stored field.
   */
  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default component.
   */
  @NonNull
  public static SearchResultMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchResultMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchResultMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument variant, which passes a null parent and
   * attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static SearchResultMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultMainFragmentBinding>inflateInternal(inflater, R.layout.search_result_main_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchResultMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchResultMainFragmentBinding>inflateInternal(inflater, R.layout.search_result_main_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SearchResultMainFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves an existing view's binding through ViewDataBinding.bind with this layout id, then
    // casts it to this type.
    return (SearchResultMainFragmentBinding)bind(component, view, R.layout.search_result_main_fragment);
  }
}
