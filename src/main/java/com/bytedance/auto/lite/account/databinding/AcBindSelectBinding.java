/*
 * Defines the typed binding for the ac_bind_select layout, which holds a recycler view, a card
 * background, an OK button, a tips text and an included title binding as final view fields, plus a
 * bindable BindViewModel. The static inflate and bind overloads create or attach an instance for
 * that layout through ViewDataBinding, using the default binding component unless one is passed.
 * Subclasses supply setViewModel and the logic that pushes view model values into the views.
 */
package com.bytedance.auto.lite.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.account.R;
import com.bytedance.auto.lite.account.ui.vm.BindViewModel;

public abstract class AcBindSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView accountRecyclerView;

  @NonNull
  public final View cardBackground;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final AcSubTitleBinding titleLayout;

  @NonNull
  public final TextView titleSelectTips;

  /**
   * Holds the view model last set through setViewModel; it is null until then.
   */
  @Bindable
  protected BindViewModel mViewModel;

  /**
   * The view arguments are stored as passed; _localFieldCount tells the base class how many
   * observable sources a subclass tracks.
   */
  protected AcBindSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView accountRecyclerView, View cardBackground, Button okBtn,
      AcSubTitleBinding titleLayout, TextView titleSelectTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountRecyclerView = accountRecyclerView;
    this.cardBackground = cardBackground;
    this.okBtn = okBtn;
    this.titleLayout = titleLayout;
    this.titleSelectTips = titleSelectTips;
  }

  /**
   * Inflates ac_bind_select under root, attaching it only if attachToRoot is true.
   */
  public static AcBindSelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public BindViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static AcBindSelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Explicit-component form that the simpler overload delegates to.
    return ViewDataBinding.<AcBindSelectBinding>inflateInternal(inflater, R.layout.ac_bind_select, root, attachToRoot, component);
  }

  public static AcBindSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcBindSelectBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given and nothing is attached; the caller places the returned root view.
    return ViewDataBinding.<AcBindSelectBinding>inflateInternal(inflater, R.layout.ac_bind_select, null, false, component);
  }

  public static AcBindSelectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcBindSelectBinding bind(View view, Object component) {
    // Binds to an existing view tree that must come from ac_bind_select, since that layout id is
    // passed along.
    return (AcBindSelectBinding)bind(component, view, R.layout.ac_bind_select);
  }

  /**
   * Implementations store the model and schedule a rebind of the views.
   */
  public abstract void setViewModel(@Nullable BindViewModel viewModel);
}
