/*
 * Declares typed view handles and factory methods for the immerse_media_detail_motor_fragment
 * layout, along with its ImmerseItemViewModel variable vm. Each inflate or bind overload without a
 * component forwards to a variant that takes one, filling in DataBindingUtil's default. That
 * variant inflates or binds using this layout id. A concrete subclass supplies setVm and decides
 * how the model updates the views.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel;

public abstract class ImmerseMediaDetailMotorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView immerseMediaTitle;

  @NonNull
  public final TextView motorAllContents;

  @NonNull
  public final TextView motorCarModelName;

  @NonNull
  public final TextView motorExplainCarModel;

  @NonNull
  public final ScrollView scrollContainer;

  /**
   * Holds the last model passed to setVm and stays null until then; the subclass reads it when it
   * refreshes the views.
   */
  @Bindable
  protected ImmerseItemViewModel mVm;

  /**
   * The subclass passes views it has already located in the inflated layout. _localFieldCount is
   * the number of observable fields it watches, and it is forwarded to ViewDataBinding.
   */
  protected ImmerseMediaDetailMotorFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView immerseMediaTitle, TextView motorAllContents,
      TextView motorCarModelName, TextView motorExplainCarModel, ScrollView scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immerseMediaTitle = immerseMediaTitle;
    this.motorAllContents = motorAllContents;
    this.motorCarModelName = motorCarModelName;
    this.motorExplainCarModel = motorExplainCarModel;
    this.scrollContainer = scrollContainer;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind, so the views change on
   * the next binding pass rather than during this call.
   */
  public abstract void setVm(@Nullable ImmerseItemViewModel vm);

  @Nullable
  public ImmerseItemViewModel getVm() {
    return mVm;
  }

  /**
   * Shortcut that uses the default component and no parent, so the returned root is not attached
   * anywhere.
   */
  @NonNull
  public static ImmerseMediaDetailMotorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ImmerseMediaDetailMotorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; every inflate overload ends here or in the next variant, and both hand this
   * layout id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ImmerseMediaDetailMotorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImmerseMediaDetailMotorFragmentBinding>inflateInternal(inflater, R.layout.immerse_media_detail_motor_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImmerseMediaDetailMotorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImmerseMediaDetailMotorFragmentBinding>inflateInternal(inflater, R.layout.immerse_media_detail_motor_fragment, null, false, component);
  }

  /**
   * Binds a view tree that already exists instead of inflating a new one.
   */
  public static ImmerseMediaDetailMotorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static ImmerseMediaDetailMotorFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The helper returns a general ViewDataBinding looked up by this layout id, so the result is
    // cast to this type.
    return (ImmerseMediaDetailMotorFragmentBinding)bind(component, view, R.layout.immerse_media_detail_motor_fragment);
  }
}
