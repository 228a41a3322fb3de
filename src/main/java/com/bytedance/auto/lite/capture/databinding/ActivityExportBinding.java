/*
 * Base data-binding class for the export screen. It holds the screen's views and the export view
 * model variable, and the generated subclass fills in the view model. Each static factory inflates
 * or binds R.layout.activity_export through ViewDataBinding. The overloads that take no component
 * use DataBindingUtil's default component.
 */
package com.bytedance.auto.lite.capture.databinding;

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

import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.export.ExportViewModel;

/**
 * Binding for activity_export: the export QR image and the phone line, with the export view model.
 */
public abstract class ActivityExportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvExportTitle;

  @NonNull
  public final TextView tvPhone;

  @Bindable
  protected ExportViewModel mVm;

  /**
   * The export subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected ActivityExportBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, ImageView ivQr, TextView tvExportTitle, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.ivQr = ivQr;
    this.tvExportTitle = tvExportTitle;
    this.tvPhone = tvPhone;
  }

  /**
   * The subclass stores the model and schedules a rebind of the phone line.
   */
  public abstract void setVm(@Nullable ExportViewModel vm);

  @Nullable
  public ExportViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_export under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityExportBinding>inflateInternal(inflater, R.layout.activity_export, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches the view.
    return ViewDataBinding.<ActivityExportBinding>inflateInternal(inflater, R.layout.activity_export, null, false, component);
  }

  public static ActivityExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_export layout for the cast to hold.
    return (ActivityExportBinding)bind(component, view, R.layout.activity_export);
  }
}
