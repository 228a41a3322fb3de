/*
 * Declares the binding for one item_face_beauty row, with three views as public final fields and
 * four bindable variables: the row's FaceBeautyData, its position, a CaptureViewModel and an
 * ItemClick. Each variable lives in a protected @Bindable field that its getter reads. Each setter
 * is abstract, so the concrete subclass decides how a new value is stored and bound. The static
 * inflate and bind factories route to ViewDataBinding.inflateInternal and ViewDataBinding.bind
 * with R.layout.item_face_beauty. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.record.ui.CaptureViewModel;
import com.bytedance.auto.lite.capture.record.ui.beauty.FaceBeautyData;

/**
 * Base binding for one face-beauty grade row: item, position, the capture view model and the
 * row click are its variables.
 */
public abstract class ItemFaceBeautyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFaceBeautyBg;

  @NonNull
  public final TextView tvFaceBeautyGrade;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBgItemFaceBeauty;

  /**
   * The row's data; null until setItem stores a value.
   */
  @Bindable
  protected FaceBeautyData mItem;

  /**
   * A primitive, so it reads 0 until setPosition stores a value, the same as a real first row.
   */
  @Bindable
  protected int mPosition;

  /**
   * Null until setVm stores a view model.
   */
  @Bindable
  protected CaptureViewModel mVm;

  /**
   * Null until setClick stores a handler.
   */
  @Bindable
  protected ItemClick mClick;

  /**
   * The subclass passes the three views found in the inflated row; the variables are not set here.
   */
  protected ItemFaceBeautyBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clFaceBeautyBg, TextView tvFaceBeautyGrade, View vBgItemFaceBeauty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFaceBeautyBg = clFaceBeautyBg;
    this.tvFaceBeautyGrade = tvFaceBeautyGrade;
    this.vBgItemFaceBeauty = vBgItemFaceBeauty;
  }

  /**
   * getItem only returns mItem, so a value shows there only once the subclass implementation has
   * stored it.
   */
  public abstract void setItem(@Nullable FaceBeautyData item);

  @Nullable
  public FaceBeautyData getItem() {
    return mItem;
  }

  /**
   * Same contract as setItem: the subclass stores the value that getPosition reads.
   */
  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  /**
   * Implemented by the subclass; getVm returns whatever that implementation stores in mVm.
   */
  public abstract void setVm(@Nullable CaptureViewModel vm);

  @Nullable
  public CaptureViewModel getVm() {
    return mVm;
  }

  /**
   * Implemented by the subclass; getClick returns mClick as stored there.
   */
  public abstract void setClick(@Nullable ItemClick click);

  @Nullable
  public ItemClick getClick() {
    return mClick;
  }

  @NonNull
  public static ItemFaceBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFaceBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the no-parent variant below, with the item_face_beauty
    // layout id.
    return ViewDataBinding.<ItemFaceBeautyBinding>inflateInternal(inflater, R.layout.item_face_beauty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFaceBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFaceBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, which suits a row that a list adapter attaches later.
    return ViewDataBinding.<ItemFaceBeautyBinding>inflateInternal(inflater, R.layout.item_face_beauty, null, false, component);
  }

  public static ItemFaceBeautyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFaceBeautyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an inflated item_face_beauty row, since the binding class is chosen by that
    // layout id before the cast.
    return (ItemFaceBeautyBinding)bind(component, view, R.layout.item_face_beauty);
  }
}
