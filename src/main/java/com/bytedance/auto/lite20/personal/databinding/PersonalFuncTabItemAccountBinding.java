/*
 * Declares the data-binding holder for a tab item layout with an icon, an indicator image and a
 * title, bound to an AccountInfoViewModel variable. The class is abstract: setVm is left to a
 * subclass that pushes the model's values into the views. The static inflate and bind methods go
 * through ViewDataBinding and DataBindingUtil, which pick the concrete class for the layout id.
 */
package com.bytedance.auto.lite20.personal.databinding;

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

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.personal.vm.AccountInfoViewModel;

public abstract class PersonalFuncTabItemAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected AccountInfoViewModel mVm;

  protected PersonalFuncTabItemAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, ImageView ivIndicator, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivIndicator = ivIndicator;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable AccountInfoViewModel vm);

  @Nullable
  public AccountInfoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PersonalFuncTabItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalFuncTabItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalFuncTabItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PersonalFuncTabItemAccountBinding>inflateInternal(inflater, R.layout.personal_func_tab_item_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PersonalFuncTabItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PersonalFuncTabItemAccountBinding>inflateInternal(inflater, R.layout.personal_func_tab_item_account, null, false, component);
  }

  @NonNull
  public static PersonalFuncTabItemAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalFuncTabItemAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id mapping to a subclass of this type, because the layout id
    // decides which holder is built.
    return (PersonalFuncTabItemAccountBinding)bind(component, view, R.layout.personal_func_tab_item_account);
  }
}
