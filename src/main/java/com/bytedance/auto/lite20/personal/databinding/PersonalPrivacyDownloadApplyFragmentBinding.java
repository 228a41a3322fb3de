/*
 * Declares the data-binding contract for the personal_privacy_download_apply_fragment layout. It
 * holds public references to its button, email field, guidelines, title text and included title
 * bar, plus the bindable view model slot mVm. The subclass that implements setVm does the actual
 * binding work. The static inflate and bind overloads only pick a binding component and this
 * layout id, then hand off to ViewDataBinding, which returns the binding class for that layout.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.personal.vm.PersonalPrivacySettingsViewModel;
import com.bytedance.auto.lite20.uishell.databinding.UishellTitleBarBinding;

public abstract class PersonalPrivacyDownloadApplyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnInfoDownload;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final UishellTitleBarBinding includeTitle;

  @NonNull
  public final TextView tvApplyTitle;

  /**
   * The subclass reads this when binding. getVm returns whatever setVm last stored, and null
   * before any call.
   */
  @Bindable
  protected PersonalPrivacySettingsViewModel mVm;

  /**
   * _localFieldCount sizes the table of observed fields that the subclass registers; the Impl
   * passes 2, one for each of its LiveData values.
   */
  protected PersonalPrivacyDownloadApplyFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnInfoDownload, EditText etEmail, Guideline guideLeft,
      Guideline guideRight, Guideline guideTop, UishellTitleBarBinding includeTitle,
      TextView tvApplyTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInfoDownload = btnInfoDownload;
    this.etEmail = etEmail;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.includeTitle = includeTitle;
    this.tvApplyTitle = tvApplyTitle;
  }

  /**
   * The implementation stores the model, marks the bindings dirty and schedules a rebind, rather
   * than updating the views at once.
   */
  public abstract void setVm(@Nullable PersonalPrivacySettingsViewModel vm);

  @Nullable
  public PersonalPrivacySettingsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PersonalPrivacyDownloadApplyFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalPrivacyDownloadApplyFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalPrivacyDownloadApplyFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout id, optionally attaching it to root, and returns the
    // binding class for that layout.
    return ViewDataBinding.<PersonalPrivacyDownloadApplyFragmentBinding>inflateInternal(inflater, R.layout.personal_privacy_download_apply_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PersonalPrivacyDownloadApplyFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PersonalPrivacyDownloadApplyFragmentBinding>inflateInternal(inflater, R.layout.personal_privacy_download_apply_fragment, null, false, component);
  }

  public static PersonalPrivacyDownloadApplyFragmentBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalPrivacyDownloadApplyFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds as long as the binding for this layout extends this class, as the Impl does.
    return (PersonalPrivacyDownloadApplyFragmentBinding)bind(component, view, R.layout.personal_privacy_download_apply_fragment);
  }
}
