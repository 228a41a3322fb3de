/*
 * Declares the views of the home_fragment_category_sub layout (back button, loading view, list,
 * tab layout and title) along with a bindable SubCategoryViewModel. It also provides static
 * factories that inflate or bind that layout as this type. Implementations receive the views
 * through the constructor and implement setVm, which must store into mVm because getVm returns
 * that field. The overloads without a component forward DataBindingUtil's default component to the
 * deprecated overloads, which call inflateInternal or the base bind with
 * R.layout.home_fragment_category_sub.
 */
package com.bytedance.auto.lite20.main.databinding;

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

import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.category.sub.SubCategoryViewModel;
import com.bytedance.auto.lite20.uishell.ui.widget.BackView;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeFragmentCategorySubBinding extends ViewDataBinding {
  @NonNull
  public final BackView btnHomeCategorySubBack;

  @NonNull
  public final LoadingStatusView lsvHomeSubCategory;

  @NonNull
  public final RecyclerView rvHomeCategorySub;

  @NonNull
  public final TabLayout tlHomeCategorySub;

  @NonNull
  public final TextView tvHomeCategorySubTitle;

  @Bindable
  protected SubCategoryViewModel mVm;

  /**
   * Stores the passed view references unchanged. _localFieldCount is forwarded to the base class
   * as the number of observable fields the implementation tracks.
   */
  protected HomeFragmentCategorySubBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BackView btnHomeCategorySubBack, LoadingStatusView lsvHomeSubCategory,
      RecyclerView rvHomeCategorySub, TabLayout tlHomeCategorySub,
      TextView tvHomeCategorySubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHomeCategorySubBack = btnHomeCategorySubBack;
    this.lsvHomeSubCategory = lsvHomeSubCategory;
    this.rvHomeCategorySub = rvHomeCategorySub;
    this.tlHomeCategorySub = tlHomeCategorySub;
    this.tvHomeCategorySubTitle = tvHomeCategorySubTitle;
  }

  public abstract void setVm(@Nullable SubCategoryViewModel vm);

  @Nullable
  public SubCategoryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static HomeFragmentCategorySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentCategorySubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentCategorySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout params.
    return ViewDataBinding.<HomeFragmentCategorySubBinding>inflateInternal(inflater, R.layout.home_fragment_category_sub, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeFragmentCategorySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<HomeFragmentCategorySubBinding>inflateInternal(inflater, R.layout.home_fragment_category_sub, null, false, component);
  }

  public static HomeFragmentCategorySubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentCategorySubBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view belonging to home_fragment_category_sub, the layout id given to
    // the base bind.
    return (HomeFragmentCategorySubBinding)bind(component, view, R.layout.home_fragment_category_sub);
  }
}
