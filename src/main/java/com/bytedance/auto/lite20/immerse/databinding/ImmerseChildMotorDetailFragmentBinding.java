/*
 * Declares the abstract binding for the motor-detail layout: five text-view fields taken from that
 * layout, a bindable view-model field with a getter, and static factories. Each inflate overload
 * without a component argument substitutes DataBindingUtil.getDefaultComponent(). Every path ends
 * in inflateInternal or ViewDataBinding.bind with R.layout.immerse_child_motor_detail_fragment. A
 * concrete subclass must implement setVm, which is expected to store into mVm.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.immerse.R;

public abstract class ImmerseChildMotorDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView immerseMediaTitle;

  @NonNull
  public final TextView immerseMotorAuthorName;

  @NonNull
  public final TextView motorAllContents;

  @NonNull
  public final TextView motorCarModelName;

  @NonNull
  public final TextView motorExplainCarModel;

  @Bindable
  protected com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel mVm;

  /**
   * Stores the views handed over by the concrete subclass. _localFieldCount is passed straight to
   * ViewDataBinding as the number of observable fields that subclass tracks.
   */
  protected ImmerseChildMotorDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView immerseMediaTitle, TextView immerseMotorAuthorName,
      TextView motorAllContents, TextView motorCarModelName, TextView motorExplainCarModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immerseMediaTitle = immerseMediaTitle;
    this.immerseMotorAuthorName = immerseMotorAuthorName;
    this.motorAllContents = motorAllContents;
    this.motorCarModelName = motorCarModelName;
    this.motorExplainCarModel = motorExplainCarModel;
  }

  public abstract void setVm(@Nullable com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel Vm);

  @Nullable
  public com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel getVm() {
    // Returns whatever the subclass last stored, which is null until setVm has run.
    return mVm;
  }

  @NonNull
  public static ImmerseChildMotorDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImmerseChildMotorDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImmerseChildMotorDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImmerseChildMotorDetailFragmentBinding>inflateInternal(inflater, R.layout.immerse_child_motor_detail_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ImmerseChildMotorDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload funnels into inflateInternal with this layout id. The result is cast
    // to this type.
    return ViewDataBinding.<ImmerseChildMotorDetailFragmentBinding>inflateInternal(inflater, R.layout.immerse_child_motor_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ImmerseChildMotorDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImmerseChildMotorDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already-inflated view. The layout id tells ViewDataBinding which binding class to
    // create, and the result is cast to this type.
    return (ImmerseChildMotorDetailFragmentBinding)bind(component, view, R.layout.immerse_child_motor_detail_fragment);
  }
}
