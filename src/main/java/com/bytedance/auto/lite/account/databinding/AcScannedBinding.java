/*
 * Declares the view references and factory methods for the ac_scanned layout: two text views, a
 * background view, a guide image, a PressTextView, the included sub-title binding and a bindable
 * LoginViewModel. The concrete setViewModel is left to a subclass. The inflate overloads create
 * the layout, falling back to the default DataBindingComponent when none is given. The bind
 * overloads attach to a view already inflated from that layout.
 */
package com.bytedance.auto.lite.account.databinding;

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

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel;
import com.bytedance.auto.lite.base.ui.widget.textview.PressTextView;

public abstract class AcScannedBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorizeDescription;

  @NonNull
  public final TextView authorizeLogin;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final ImageView imgGuideLogin;

  @NonNull
  public final PressTextView switchAccount;

  @NonNull
  public final AcSubTitleBinding titleLayout;

  /**
   * Holds the view model last stored by the subclass's setViewModel; getViewModel returns it,
   * possibly null.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  protected AcScannedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorizeDescription, TextView authorizeLogin, View cardBackground,
      ImageView imgGuideLogin, PressTextView switchAccount, AcSubTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorizeDescription = authorizeDescription;
    this.authorizeLogin = authorizeLogin;
    this.cardBackground = cardBackground;
    this.imgGuideLogin = imgGuideLogin;
    this.switchAccount = switchAccount;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AcScannedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null unless a default component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcScannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<AcScannedBinding>inflateInternal(inflater, R.layout.ac_scanned, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AcScannedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<AcScannedBinding>inflateInternal(inflater, R.layout.ac_scanned, null, false, component);
  }

  @Deprecated
  public static AcScannedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an ac_scanned layout.
    return (AcScannedBinding)bind(component, view, R.layout.ac_scanned);
  }

  public static AcScannedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
