/*
 * Declares the views of the ac_login layout, among them a QR image inside a card with a centre
 * icon, three guide-step images joined by two arrows, and the title include, together with a
 * LoginViewModel variable. Static factories inflate the layout or bind an existing view. A
 * subclass passes the views to the constructor and implements setViewModel.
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
import com.bytedance.auto.lite.account.ui.vm.LoginViewModel;

public abstract class AcLoginBinding extends ViewDataBinding {
  /**
   * Subclasses pass every view already found in the layout, along with how many observed objects
   * they track as _localFieldCount.
   */
  protected AcLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cardBackground, ImageView guideStepArrow1, ImageView guideStepArrow2,
      ImageView guideStepImage1, ImageView guideStepImage2, ImageView guideStepImage3,
      TextView guideStepText1, TextView loginTitleText, ImageView qrImage, CardView qrImageCardView,
      ImageView qrcodeCenterIcon, AcSubTitleBinding titleLayout, TextView userAgreementText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBackground = cardBackground;
    this.guideStepArrow1 = guideStepArrow1;
    this.guideStepArrow2 = guideStepArrow2;
    this.guideStepImage1 = guideStepImage1;
    this.guideStepImage2 = guideStepImage2;
    this.guideStepImage3 = guideStepImage3;
    this.guideStepText1 = guideStepText1;
    this.loginTitleText = loginTitleText;
    this.qrImage = qrImage;
    this.qrImageCardView = qrImageCardView;
    this.qrcodeCenterIcon = qrcodeCenterIcon;
    this.titleLayout = titleLayout;
    this.userAgreementText = userAgreementText;
  }

  public final View cardBackground;

  public final ImageView guideStepArrow1;

  public final ImageView guideStepArrow2;

  public final ImageView guideStepImage1;

  public final ImageView guideStepImage2;

  public final ImageView guideStepImage3;

  public final TextView guideStepText1;

  public final TextView loginTitleText;

  public final ImageView qrImage;

  public final CardView qrImageCardView;

  public final ImageView qrcodeCenterIcon;

  /**
   * Holds the binding of the included title layout, not a plain view, so the title's own views are
   * reached through it.
   */
  public final AcSubTitleBinding titleLayout;

  public final TextView userAgreementText;

  @Bindable
  protected LoginViewModel mViewModel;

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component.
   */
  @NonNull
  public static AcLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.ac_login, adding it to root only when attachToRoot is true, and types the
    // resulting binding as this class.
    return ViewDataBinding.<AcLoginBinding>inflateInternal(inflater, R.layout.ac_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AcLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<AcLoginBinding>inflateInternal(inflater, R.layout.ac_login, null, false, component);
  }

  public static AcLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already inflated view as layout ac_login and casts it to this
    // type.
    return (AcLoginBinding)bind(component, view, R.layout.ac_login);
  }
}
