/*
 * Declares the base type of the data binding for the SMS verification dialog layout. It holds the
 * dialog's eight child views and the bindable PersonalPrivacySettingsViewModel variable, and
 * leaves setVm to a concrete subclass. The static inflate and bind methods all pass through
 * ViewDataBinding with this layout's id, using the default binding component unless one is
 * supplied. The library then builds the concrete binding and returns it as this type.
 */
package com.bytedance.auto.lite20.personal.databinding;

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

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel;

public abstract class PersonalPrivacySmsDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearInputCodeBtn;

  @NonNull
  public final View editBg;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final TextView sendSmsBtn;

  @NonNull
  public final EditText smsCodeEditText;

  @NonNull
  public final TextView title;

  /**
   * Read by getVm; it is written through setVm, which the subclass implements.
   */
  @Bindable
  protected PersonalPrivacySettingsViewModel mVm;

  protected PersonalPrivacySmsDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clearInputCodeBtn, View editBg, Button leftBtn,
      TextView message, Button rightBtn, TextView sendSmsBtn, EditText smsCodeEditText,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearInputCodeBtn = clearInputCodeBtn;
    this.editBg = editBg;
    this.leftBtn = leftBtn;
    this.message = message;
    this.rightBtn = rightBtn;
    this.sendSmsBtn = sendSmsBtn;
    this.smsCodeEditText = smsCodeEditText;
    this.title = title;
  }

  /**
   * Implementations store the model and schedule a rebind so the views pick up its values.
   */
  public abstract void setVm(@Nullable PersonalPrivacySettingsViewModel vm);

  @Nullable
  public PersonalPrivacySettingsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PersonalPrivacySmsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; the overload below takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalPrivacySmsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalPrivacySmsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the dialog layout and returns the binding the library builds for
    // it, cast to this type.
    return ViewDataBinding.<PersonalPrivacySmsDialogFragmentBinding>inflateInternal(inflater, R.layout.personal_privacy_sms_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PersonalPrivacySmsDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false: the dialog layout is inflated standalone.
    return ViewDataBinding.<PersonalPrivacySmsDialogFragmentBinding>inflateInternal(inflater, R.layout.personal_privacy_sms_dialog_fragment, null, false, component);
  }

  public static PersonalPrivacySmsDialogFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated dialog view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalPrivacySmsDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library creates the binding for this layout id, which extends
    // this class.
    return (PersonalPrivacySmsDialogFragmentBinding)bind(component, view, R.layout.personal_privacy_sms_dialog_fragment);
  }
}
