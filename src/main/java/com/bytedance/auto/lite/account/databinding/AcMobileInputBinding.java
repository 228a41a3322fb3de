/*
 * Holds typed references to the ac_mobile_input layout's views, including the included title
 * binding. It also holds two bindable variables, a LoginViewModel and an isMobileLogin flag. The
 * views include the mobile and SMS code edit texts with their clear buttons and error texts, the
 * send-SMS and login buttons, and description and background views. Static inflate and bind
 * methods route through ViewDataBinding with R.layout.ac_mobile_input, defaulting the component
 * when none is given. Both setters are abstract, so how each variable affects the views is decided
 * by the concrete subclass.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel;

public abstract class AcMobileInputBinding extends ViewDataBinding {
  @NonNull
  public final Button bindLoginBtn;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final ImageView clearInputCodeBtn;

  @NonNull
  public final ImageView clearInputMobileBtn;

  @NonNull
  public final View editSecondBg;

  @NonNull
  public final TextView errorCodeText;

  @NonNull
  public final TextView errorMobileText;

  @NonNull
  public final EditText mobileEditText;

  @NonNull
  public final TextView sendSmsBtn;

  @NonNull
  public final EditText smsCodeEditText;

  /**
   * The title include exposed as its own binding; its views are reached through this field.
   */
  @NonNull
  public final AcSubTitleBinding titleLayout;

  @NonNull
  public final TextView tvMobileDescription;

  /**
   * A primitive, so it reads false until setIsMobileLogin is called and can never be null.
   */
  @Bindable
  protected boolean mIsMobileLogin;

  /**
   * Null until setViewModel is called; callers of getViewModel must handle that.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The twelve view parameters are assigned one to one to the final fields, so the subclass must
   * pass them in this order from its mapped array.
   */
  protected AcMobileInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bindLoginBtn, View cardBackground, ImageView clearInputCodeBtn,
      ImageView clearInputMobileBtn, View editSecondBg, TextView errorCodeText,
      TextView errorMobileText, EditText mobileEditText, TextView sendSmsBtn,
      EditText smsCodeEditText, AcSubTitleBinding titleLayout, TextView tvMobileDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindLoginBtn = bindLoginBtn;
    this.cardBackground = cardBackground;
    this.clearInputCodeBtn = clearInputCodeBtn;
    this.clearInputMobileBtn = clearInputMobileBtn;
    this.editSecondBg = editSecondBg;
    this.errorCodeText = errorCodeText;
    this.errorMobileText = errorMobileText;
    this.mobileEditText = mobileEditText;
    this.sendSmsBtn = sendSmsBtn;
    this.smsCodeEditText = smsCodeEditText;
    this.titleLayout = titleLayout;
    this.tvMobileDescription = tvMobileDescription;
  }

  /**
   * Abstract, so whether setting the flag marks the binding dirty or rebinds is left to the
   * subclass.
   */
  public abstract void setIsMobileLogin(boolean isMobileLogin);

  public boolean getIsMobileLogin() {
    return mIsMobileLogin;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AcMobileInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false means root only supplies layout params and the caller attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcMobileInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcMobileInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ac_mobile_input, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AcMobileInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is unattached and has no parent-derived layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ac_mobile_input, null, false, component);
  }

  public static AcMobileInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcMobileInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Keyed by the ac_mobile_input layout id, so the view must be the root of that inflated layout
    // for the cast to hold.
    return (AcMobileInputBinding)bind(component, view, R.layout.ac_mobile_input);
  }
}
