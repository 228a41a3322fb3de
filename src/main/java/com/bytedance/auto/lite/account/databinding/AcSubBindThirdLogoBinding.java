/*
 * Declares the view references and factory methods for the ac_sub_bind_third_logo layout: five
 * image views and a bindable BindViewModel. The concrete setViewModel is left to a subclass. The
 * inflate overloads create that layout, falling back to the default DataBindingComponent when none
 * is given. The bind overloads attach to a view already inflated from it.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.ui.vm.BindViewModel;

public abstract class AcSubBindThirdLogoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView connectIcon;

  @NonNull
  public final ImageView connectLineLeft;

  @NonNull
  public final ImageView connectLineRight;

  @NonNull
  public final ImageView huoshanImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Holds the view model last stored by the subclass's setViewModel; getViewModel returns it,
   * possibly null.
   */
  @Bindable
  protected BindViewModel mViewModel;

  protected AcSubBindThirdLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView connectIcon, ImageView connectLineLeft, ImageView connectLineRight,
      ImageView huoshanImage, ImageView thirdImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectIcon = connectIcon;
    this.connectLineLeft = connectLineLeft;
    this.connectLineRight = connectLineRight;
    this.huoshanImage = huoshanImage;
    this.thirdImage = thirdImage;
  }

  public abstract void setViewModel(@Nullable BindViewModel viewModel);

  @Nullable
  public BindViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AcSubBindThirdLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null unless a default component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcSubBindThirdLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcSubBindThirdLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<AcSubBindThirdLogoBinding>inflateInternal(inflater, R.layout.ac_sub_bind_third_logo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AcSubBindThirdLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<AcSubBindThirdLogoBinding>inflateInternal(inflater, R.layout.ac_sub_bind_third_logo, null, false, component);
  }

  @Deprecated
  public static AcSubBindThirdLogoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of an ac_sub_bind_third_logo layout.
    return (AcSubBindThirdLogoBinding)bind(component, view, R.layout.ac_sub_bind_third_logo);
  }

  public static AcSubBindThirdLogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
