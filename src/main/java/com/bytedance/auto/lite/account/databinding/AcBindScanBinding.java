/*
 * Defines the typed binding for the ac_bind_scan layout. It holds the layout's views and its
 * included title binding as final fields, along with a bindable BindViewModel that subclasses set
 * through setViewModel. The static inflate and bind overloads create or attach an instance for
 * that layout through ViewDataBinding, using the default binding component when none is passed.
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
import com.bytedance.auto.lite.account.ui.vm.BindViewModel;

public abstract class AcBindScanBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindDescriptionTips;

  @NonNull
  public final ImageView bindSuggestIc1;

  @NonNull
  public final ImageView bindSuggestIc2;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final CardView qrImageCardView;

  @NonNull
  public final ImageView qrcodeCenterIcon;

  @NonNull
  public final TextView scanDescription;

  @NonNull
  public final TextView scanPathText;

  @NonNull
  public final TextView scanTipsText;

  @NonNull
  public final TextView suggestText1;

  @NonNull
  public final AcSubTitleBinding titleLayout;

  /**
   * Current view model read by the subclass during binding; it stays null until setViewModel is
   * called.
   */
  @Bindable
  protected BindViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable sources the subclass tracks; the remaining
   * arguments are the resolved views, stored unchanged.
   */
  protected AcBindScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindDescriptionTips, ImageView bindSuggestIc1, ImageView bindSuggestIc2,
      View cardBackground, View line, ImageView qrImage, CardView qrImageCardView,
      ImageView qrcodeCenterIcon, TextView scanDescription, TextView scanPathText,
      TextView scanTipsText, TextView suggestText1, AcSubTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindDescriptionTips = bindDescriptionTips;
    this.bindSuggestIc1 = bindSuggestIc1;
    this.bindSuggestIc2 = bindSuggestIc2;
    this.cardBackground = cardBackground;
    this.line = line;
    this.qrImage = qrImage;
    this.qrImageCardView = qrImageCardView;
    this.qrcodeCenterIcon = qrcodeCenterIcon;
    this.scanDescription = scanDescription;
    this.scanPathText = scanPathText;
    this.scanTipsText = scanTipsText;
    this.suggestText1 = suggestText1;
    this.titleLayout = titleLayout;
  }

  /**
   * Inflates ac_bind_scan into root, attaching it only when attachToRoot is true.
   */
  public static AcBindScanBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public BindViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Variant that takes an explicit binding component, which is forwarded to inflateInternal
   * together with the layout id.
   */
  @Deprecated
  public static AcBindScanBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<AcBindScanBinding>inflateInternal(inflater, R.layout.ac_bind_scan, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout is not attached anywhere.
   */
  public static AcBindScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcBindScanBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<AcBindScanBinding>inflateInternal(inflater, R.layout.ac_bind_scan, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated from ac_bind_scan, instead of inflating a new one.
   */
  public static AcBindScanBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcBindScanBinding bind(View view, Object component) {
    return (AcBindScanBinding)bind(component, view, R.layout.ac_bind_scan);
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable BindViewModel viewModel);
}
