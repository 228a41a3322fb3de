/*
 * Declares the data-binding contract for the login_activity layout: references to the back button,
 * the content frame and the login layout, plus an isBackIcon variable that a subclass applies to
 * the views. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * the login_activity layout ID, and DataBindingUtil's default component is filled in when no
 * component is given. Values are written through the abstract setIsBackIcon and read back through
 * getIsBackIcon.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.R;

public abstract class LoginActivityBinding extends ViewDataBinding {
  public final ImageView backBtn;

  public final FrameLayout content;

  public final ConstraintLayout loginLayout;

  /**
   * Holds the value last stored by the subclass's setIsBackIcon and stays false until that setter
   * is called.
   */
  protected boolean mIsBackIcon;

  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, FrameLayout content, ConstraintLayout loginLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.content = content;
    this.loginLayout = loginLayout;
  }

  public abstract void setIsBackIcon(boolean isBackIcon);

  public boolean getIsBackIcon() {
    return mIsBackIcon;
  }

  public static LoginActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LoginActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Overloads that take no component delegate here or to the one below with the default
    // component, so these two are where inflation actually happens.
    return ViewDataBinding.inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
  }

  @Deprecated
  public static LoginActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }

  public static LoginActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding bind(View view, Object component) {
    return (LoginActivityBinding)bind(component, view, R.layout.login_activity);
  }
}
