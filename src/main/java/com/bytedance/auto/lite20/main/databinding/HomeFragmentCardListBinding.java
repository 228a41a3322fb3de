/*
 * Declares the view fields and a bindable CardListModel for the home_fragment_card_list layout,
 * plus static factories that inflate or bind that layout and return this type. Subclasses receive
 * the views through the constructor and implement setVm, which must store into mVm because getVm
 * reads that field. Every inflate and bind overload ends in inflateInternal or the base bind with
 * R.layout.home_fragment_card_list. The overloads without a component argument pass
 * DataBindingUtil's default component.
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
import com.bytedance.auto.lite20.main.cardlist.CardListModel;
import com.bytedance.auto.lite20.uishell.ui.widget.BackView;

public abstract class HomeFragmentCardListBinding extends ViewDataBinding {
  @NonNull
  public final BackView btnHomeCategorySubBack;

  @NonNull
  public final LoadingStatusView lsvHomeSubCategory;

  @NonNull
  public final RecyclerView rvHomeCategorySub;

  @NonNull
  public final TextView tvHomeCategorySubTitle;

  @Bindable
  protected CardListModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected HomeFragmentCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackView btnHomeCategorySubBack, LoadingStatusView lsvHomeSubCategory,
      RecyclerView rvHomeCategorySub, TextView tvHomeCategorySubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHomeCategorySubBack = btnHomeCategorySubBack;
    this.lsvHomeSubCategory = lsvHomeSubCategory;
    this.rvHomeCategorySub = rvHomeCategorySub;
    this.tvHomeCategorySubTitle = tvHomeCategorySubTitle;
  }

  public abstract void setVm(@Nullable CardListModel vm);

  @Nullable
  public CardListModel getVm() {
    return mVm;
  }

  @NonNull
  public static HomeFragmentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<HomeFragmentCardListBinding>inflateInternal(inflater, R.layout.home_fragment_card_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeFragmentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params apply.
    return ViewDataBinding.<HomeFragmentCardListBinding>inflateInternal(inflater, R.layout.home_fragment_card_list, null, false, component);
  }

  public static HomeFragmentCardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentCardListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to home_fragment_card_list, the layout id passed to
    // the base bind.
    return (HomeFragmentCardListBinding)bind(component, view, R.layout.home_fragment_card_list);
  }
}
