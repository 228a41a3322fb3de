/*
 * Declares typed handles for the ac_login_result views and the LoginViewModel variable, and offers
 * static ways to create the binding. The inflate overloads without a component delegate to the
 * ones passing DataBindingUtil.getDefaultComponent(). Those overloads hand the layout id to
 * ViewDataBinding.inflateInternal, while bind wraps a view that was already inflated. setViewModel
 * is abstract, so the concrete subclass decides whether setting the model triggers a rebind.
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

/**
 * Data binding for the ac_login_result layout: the spinner shown while the login finishes, the
 * success mark and the status line under them.
 */
public abstract class AcLoginResultBinding extends ViewDataBinding {
  @NonNull
  public final View cardBackground;

  @NonNull
  public final ImageView imgLoginStatus;

  @NonNull
  public final ImageView imgLoginSuccess;

  @NonNull
  public final TextView loginStatus;

  /**
   * The included sub-title is held as its own binding rather than a plain view, so the subclass
   * can pass invalidation and the lifecycle owner on to it.
   */
  @NonNull
  public final AcSubTitleBinding titleLayout;

  /**
   * Written only by the subclass's setViewModel and read back through getViewModel.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the views arrive already
   * located by the subclass, in this parameter order.
   */
  protected AcLoginResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cardBackground, ImageView imgLoginStatus, ImageView imgLoginSuccess,
      TextView loginStatus, AcSubTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBackground = cardBackground;
    this.imgLoginStatus = imgLoginStatus;
    this.imgLoginSuccess = imgLoginSuccess;
    this.loginStatus = loginStatus;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AcLoginResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcLoginResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned binding's root is
    // not added to it.
    return ViewDataBinding.<AcLoginResultBinding>inflateInternal(inflater, R.layout.ac_login_result, root, attachToRoot, component);
  }

  @NonNull
  public static AcLoginResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcLoginResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add binding.getRoot() to a container itself.
    return ViewDataBinding.<AcLoginResultBinding>inflateInternal(inflater, R.layout.ac_login_result, null, false, component);
  }

  public static AcLoginResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcLoginResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (AcLoginResultBinding)bind(component, view, R.layout.ac_login_result);
  }
}
