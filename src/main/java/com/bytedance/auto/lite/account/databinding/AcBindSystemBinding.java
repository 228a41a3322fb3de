/*
 * Declares the views of the ac_bind_system layout and a BindViewModel variable, and offers static
 * factories that inflate the layout or bind an existing view; a subclass supplies the views
 * through the constructor and implements setViewModel.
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
import com.bytedance.auto.lite.account.ui.vm.BindViewModel;

public abstract class AcBindSystemBinding extends ViewDataBinding {
  /**
   * Subclasses pass every view already found in the layout; _localFieldCount is the number of
   * observed objects the binding tracks.
   */
  protected AcBindSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button bindConfirmOk, TextView bindDescription,
      AcSubBindThirdLogoBinding bindThirdLayout, View cardBackground, CheckBox confirmCheckbox,
      TextView confirmNotice, TextView titleBindCar, AcSubTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindConfirmOk = bindConfirmOk;
    this.bindDescription = bindDescription;
    this.bindThirdLayout = bindThirdLayout;
    this.cardBackground = cardBackground;
    this.confirmCheckbox = confirmCheckbox;
    this.confirmNotice = confirmNotice;
    this.titleBindCar = titleBindCar;
    this.titleLayout = titleLayout;
  }

  public final Button bindConfirmOk;

  public final TextView bindDescription;

  public final AcSubBindThirdLogoBinding bindThirdLayout;

  public final View cardBackground;

  public final CheckBox confirmCheckbox;

  public final TextView confirmNotice;

  public final TextView titleBindCar;

  public final AcSubTitleBinding titleLayout;

  @Bindable
  protected BindViewModel mViewModel;

  public abstract void setViewModel(@Nullable BindViewModel viewModel);

  @Nullable
  public BindViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default binding component.
   */
  @NonNull
  public static AcBindSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcBindSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcBindSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.ac_bind_system, attaching it to root only when attachToRoot is true, and
    // types the resulting binding as this class.
    return ViewDataBinding.<AcBindSystemBinding>inflateInternal(inflater, R.layout.ac_bind_system, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AcBindSystemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<AcBindSystemBinding>inflateInternal(inflater, R.layout.ac_bind_system, null, false, component);
  }

  /**
   * Binds an already inflated ac_bind_system view with the default component.
   */
  public static AcBindSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcBindSystemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view as layout ac_bind_system and casts it to this type.
    return (AcBindSystemBinding)bind(component, view, R.layout.ac_bind_system);
  }
}
