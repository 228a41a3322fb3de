/*
 * Declares the data binding for the fragment_login layout: seven view fields set by a subclass,
 * plus a bindable AccountViewModel variable whose setter that subclass supplies. Every inflate and
 * bind overload ends in ViewDataBinding with the fragment_login layout id, using DataBindingUtil's
 * default component unless the caller passes one.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.ui.vm.AccountViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final TextView loginTitleText;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final CardView qrImageCardview;

  @NonNull
  public final ImageView qrcodeCenterIcon;

  @NonNull
  public final TextView scanDescription;

  @NonNull
  public final TextView userAgreementText;

  /**
   * Protected so the subclass can store it; getViewModel returns null until setViewModel has been
   * called.
   */
  @Bindable
  protected AccountViewModel mViewModel;

  /**
   * localFieldCount tells the base class how many observable fields it tracks; the subclass passes
   * zero.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView helpImage, TextView loginTitleText, ImageView qrImage, CardView qrImageCardview,
      ImageView qrcodeCenterIcon, TextView scanDescription, TextView userAgreementText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpImage = helpImage;
    this.loginTitleText = loginTitleText;
    this.qrImage = qrImage;
    this.qrImageCardview = qrImageCardview;
    this.qrcodeCenterIcon = qrcodeCenterIcon;
    this.scanDescription = scanDescription;
    this.userAgreementText = userAgreementText;
  }

  /**
   * The subclass stores the model here and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable AccountViewModel viewModel);

  @Nullable
  public AccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal returns the binding registered for this layout, so callers need only this
    // abstract type.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
