/*
 * Declares the four bound views and the two bindable variables of the label list row, along with
 * the static ways to obtain a binding. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which inflate or bind
 * R.layout.label_list_item. Subclasses implement setLabelData and setViewModel, and the getters
 * return the protected fields those setters write.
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

import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.data.LabelData;
import com.bytedance.auto.lite.capture.publish.PublishViewModel;

public abstract class LabelListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  /**
   * This field and mViewModel are written by the subclass setters and read by its binding pass.
   */
  @Bindable
  protected LabelData mLabelData;

  @Bindable
  protected PublishViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive
   * already located and cast.
   */
  protected LabelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemLayout, TextView playCount, TextView title, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.playCount = playCount;
    this.title = title;
    this.type = type;
  }

  public abstract void setLabelData(@Nullable LabelData labelData);

  @Nullable
  public LabelData getLabelData() {
    return mLabelData;
  }

  public abstract void setViewModel(@Nullable PublishViewModel viewModel);

  @Nullable
  public PublishViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LabelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true, the inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LabelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated detached and without parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LabelListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding object created for it.
    return ViewDataBinding.<LabelListItemBinding>inflateInternal(inflater, R.layout.label_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LabelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LabelListItemBinding>inflateInternal(inflater, R.layout.label_list_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LabelListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from label_list_item, whose id is passed
    // for the binding lookup.
    return (LabelListItemBinding)bind(component, view, R.layout.label_list_item);
  }
}
