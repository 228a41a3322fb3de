/*
 * Gives typed access to the ac_mobile_confirm layout: an included title binding, an included
 * third-party logo binding, a background view, a confirm button and a tips text, plus a
 * BindViewModel variable. The static inflate and bind entry points all route to ViewDataBinding
 * with R.layout.ac_mobile_confirm. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). What setting the view model triggers is left to the
 * subclass's setViewModel.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.ui.vm.BindViewModel;

public abstract class AcMobileConfirmBinding extends ViewDataBinding {
  /**
   * An included layout exposed as its own binding object, so its views are reached through this
   * field's fields rather than directly.
   */
  @NonNull
  public final AcSubBindThirdLogoBinding bindThirdLayout;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final AcSubTitleBinding titleLayout;

  @NonNull
  public final TextView titleSelectTips;

  /**
   * Null until setViewModel is called; the subclass's click handler checks for null before using
   * it.
   */
  @Bindable
  protected BindViewModel mViewModel;

  /**
   * The two included bindings arrive already created by the subclass, which also registers them as
   * contained bindings.
   */
  protected AcMobileConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AcSubBindThirdLogoBinding bindThirdLayout, View cardBackground, Button okBtn,
      AcSubTitleBinding titleLayout, TextView titleSelectTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindThirdLayout = bindThirdLayout;
    this.cardBackground = cardBackground;
    this.okBtn = okBtn;
    this.titleLayout = titleLayout;
    this.titleSelectTips = titleSelectTips;
  }

  public abstract void setViewModel(@Nullable BindViewModel viewModel);

  @Nullable
  public BindViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AcMobileConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false means root only provides layout params; the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcMobileConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcMobileConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ac_mobile_confirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AcMobileConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ac_mobile_confirm, null, false, component);
  }

  public static AcMobileConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcMobileConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Keyed by the ac_mobile_confirm layout id, so the view must be the root of that inflated
    // layout for the cast to hold.
    return (AcMobileConfirmBinding)bind(component, view, R.layout.ac_mobile_confirm);
  }
}
