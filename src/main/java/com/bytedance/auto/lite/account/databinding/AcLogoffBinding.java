/*
 * Exposes the views of the ac_logoff layout as typed fields and ties that layout to a
 * LoginViewModel through Android data binding. Every static inflate and bind method ends in a
 * ViewDataBinding call keyed by R.layout.ac_logoff, which returns the concrete subclass. The
 * overloads without a component parameter just supply DataBindingUtil.getDefaultComponent(). The
 * subclass stores the model through setViewModel, and getViewModel reads it back.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel;
import com.bytedance.auto.lite20.uishell.ui.widget.BackView;

public abstract class AcLogoffBinding extends ViewDataBinding {
  @NonNull
  public final CardView frameCardView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final BackView ivBack;

  @NonNull
  public final TextView loadingText;

  /**
   * Starts null, so getViewModel returns null until setViewModel has been called.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The subclass constructor passes in views it has already found; _localFieldCount tells the base
   * class how many observable fields it may listen to.
   */
  protected AcLogoffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView frameCardView, FrameLayout frameLayout, BackView ivBack, TextView loadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameCardView = frameCardView;
    this.frameLayout = frameLayout;
    this.ivBack = ivBack;
    this.loadingText = loadingText;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AcLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller still has to add
    // the returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ac_logoff, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AcLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent-derived layout params and is left
    // unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ac_logoff, null, false, component);
  }

  public static AcLogoffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcLogoffBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by the ac_logoff layout id, so the view passed in must be the root of an
    // inflated ac_logoff layout for the cast to hold.
    return (AcLogoffBinding)bind(component, view, R.layout.ac_logoff);
  }
}
