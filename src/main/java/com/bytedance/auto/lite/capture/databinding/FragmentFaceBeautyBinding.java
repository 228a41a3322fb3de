/*
 * Gives typed access to the two views of the fragment_face_beauty layout, a list view and a cancel
 * area, and holds a CaptureViewModel variable. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.fragment_face_beauty, which builds the concrete subclass for that
 * layout id. That subclass implements setVm, and getVm returns whatever setVm last stored, or null
 * before any call.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.record.ui.CaptureViewModel;

/**
 * Binding for fragment_face_beauty: the grade list and the area that closes the menu.
 */
public abstract class FragmentFaceBeautyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFaceBeauty;

  @NonNull
  public final View vFaceBeautyAreaCancel;

  /**
   * Stays null until setVm runs; getVm reads it without taking any lock.
   */
  @Bindable
  protected CaptureViewModel mVm;

  protected FragmentFaceBeautyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvFaceBeauty, View vFaceBeautyAreaCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFaceBeauty = rvFaceBeauty;
    this.vFaceBeautyAreaCancel = vFaceBeautyAreaCancel;
  }

  public abstract void setVm(@Nullable CaptureViewModel vm);

  @Nullable
  public CaptureViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFaceBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentFaceBeautyBinding>inflateInternal(inflater, R.layout.fragment_face_beauty, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaceBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return ViewDataBinding.<FragmentFaceBeautyBinding>inflateInternal(inflater, R.layout.fragment_face_beauty, null, false, component);
  }

  public static FragmentFaceBeautyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceBeautyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_face_beauty layout for the cast to this type to
    // hold.
    return (FragmentFaceBeautyBinding)bind(component, view, R.layout.fragment_face_beauty);
  }
}
