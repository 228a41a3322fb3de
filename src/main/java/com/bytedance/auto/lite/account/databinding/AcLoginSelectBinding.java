/*
 * Holds typed handles for the ac_login_select views, the included sub-title binding and the
 * LoginViewModel variable. The static inflate and bind overloads create the binding or attach it
 * to an existing view. Overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setViewModel and wires the
 * clicks and the check box.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel;

/**
 * Data binding for the ac_login_select layout: the two ways to log in (QR code, SMS) and the
 * agreement check box that must be ticked first.
 */
public abstract class AcLoginSelectBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCheckbox;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final TextView loginSelectTips;

  @NonNull
  public final Button mobileLoginBtn;

  @NonNull
  public final Button scanLoginBtn;

  /**
   * Kept as a binding so the subclass can forward invalidation and the lifecycle owner to the
   * included title.
   */
  @NonNull
  public final AcSubTitleBinding titleLayout;

  @NonNull
  public final TextView userAgreementText;

  /**
   * Set only through the subclass's setViewModel; the click handler and the check box listener
   * read it at the moment they fire.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Parameters follow the field names in alphabetical order, not screen order; the subclass must
   * cast its slots in this same order.
   */
  protected AcLoginSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox agreeCheckbox, View cardBackground, TextView loginSelectTips, Button mobileLoginBtn,
      Button scanLoginBtn, AcSubTitleBinding titleLayout, TextView userAgreementText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckbox = agreeCheckbox;
    this.cardBackground = cardBackground;
    this.loginSelectTips = loginSelectTips;
    this.mobileLoginBtn = mobileLoginBtn;
    this.scanLoginBtn = scanLoginBtn;
    this.titleLayout = titleLayout;
    this.userAgreementText = userAgreementText;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AcLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; root still supplies layout
    // params either way.
    return ViewDataBinding.<AcLoginSelectBinding>inflateInternal(inflater, R.layout.ac_login_select, root, attachToRoot, component);
  }

  @NonNull
  public static AcLoginSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add binding.getRoot() to a container itself.
    return ViewDataBinding.<AcLoginSelectBinding>inflateInternal(inflater, R.layout.ac_login_select, null, false, component);
  }

  public static AcLoginSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcLoginSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (AcLoginSelectBinding)bind(component, view, R.layout.ac_login_select);
  }
}
