/*
 * Declares the two fragment-container references of home_fragment_root and the static inflate and
 * bind entry points for that layout. Every overload funnels into a ViewDataBinding call keyed by
 * R.layout.home_fragment_root, which creates the matching concrete subclass. Both
 * HomeFragmentRootBindingImpl and HomeFragmentRootBindingPortImpl fill these fields from slots 1
 * and 2. The component-less overloads pass DataBindingUtil.getDefaultComponent().
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.R;

/**
 * Holds the view references for home_fragment_root: the home bar fragment and the content pane
 * whose NavHost carries the recommend, category and sub-category screens.
 */
public abstract class HomeFragmentRootBinding extends ViewDataBinding {
  /**
   * Mapped from R.id.fc_home_bar in the subclasses. Being final, it is fixed for the life of the
   * binding.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView fcHomeBar;

  /**
   * Mapped from R.id.home_fc_content in the subclasses.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView homeFcContent;

  /**
   * Both subclasses pass 0 for _localFieldCount, as no observable fields are tracked.
   */
  protected HomeFragmentRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.fragment.app.FragmentContainerView fcHomeBar,
      androidx.fragment.app.FragmentContainerView homeFcContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fcHomeBar = fcHomeBar;
    this.homeFcContent = homeFcContent;
  }

  @NonNull
  public static HomeFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false lets a fragment's onCreateView return binding.getRoot() without the view
    // being added twice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentRootBinding>inflateInternal(inflater, R.layout.home_fragment_root, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so no parent layout params are applied.
    return ViewDataBinding.<HomeFragmentRootBinding>inflateInternal(inflater, R.layout.home_fragment_root, null, false, component);
  }

  @NonNull
  public static HomeFragmentRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentRootBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class is built, so the cast matches that id.
    return (HomeFragmentRootBinding)bind(component, view, R.layout.home_fragment_root);
  }
}
