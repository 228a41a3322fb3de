/*
 * Declares the binding for one row of a popup list: the row's root FrameLayout plus three bindable
 * values, a SimpleData item, its position and an ItemClick handler, which a concrete subclass
 * turns into view state. Every static inflate and bind overload resolves to the
 * immerse_popup_simple_item layout through ViewDataBinding, so callers get an instance without
 * naming the subclass. The setters are abstract so the subclass can record what changed and
 * schedule a rebind, while the getters only return the stored fields.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.immerse.adapter.SimpleData;

public abstract class ImmersePopupSimpleItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout immerseSimpleItemRoot;

  /**
   * The row's data; the subclass reads its tips and selection state when it rebinds.
   */
  @Bindable
  protected SimpleData mItem;

  /**
   * A plain int, so it reads 0 until a position is set.
   */
  @Bindable
  protected int mPosition;

  /**
   * The click handler; it may stay null, in which case taps on the row do nothing.
   */
  @Bindable
  protected ItemClick mClick;

  protected ImmersePopupSimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout immerseSimpleItemRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immerseSimpleItemRoot = immerseSimpleItemRoot;
  }

  public abstract void setItem(@Nullable SimpleData item);

  @Nullable
  public SimpleData getItem() {
    return mItem;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setClick(@Nullable ItemClick click);

  @Nullable
  public ItemClick getClick() {
    return mClick;
  }

  @NonNull
  public static ImmersePopupSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent so that any binding adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImmersePopupSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImmersePopupSimpleItemBinding>inflateInternal(inflater, R.layout.immerse_popup_simple_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImmersePopupSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImmersePopupSimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImmersePopupSimpleItemBinding>inflateInternal(inflater, R.layout.immerse_popup_simple_item, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ImmersePopupSimpleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImmersePopupSimpleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ImmersePopupSimpleItemBinding)bind(component, view, R.layout.immerse_popup_simple_item);
  }
}
