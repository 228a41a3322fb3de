/*
 * Declares the binding for the feeder fragment layout. It exposes the refresh layout with its
 * header and footer, the pager and a proxy for the swipe-up view stub, and it holds the
 * FeederViewModel variable. Every static inflate and bind factory ends in ViewDataBinding with
 * R.layout.fragment_feeder, so the concrete instance comes from the data binder mapper. setVm is
 * left to the subclass.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.auto.lite20.uishell.R;
import com.bytedance.auto.lite20.uishell.play.feeder.FeederViewModel;
import com.bytedance.auto.lite20.uishell.ui.widget.CustomClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentFeederBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader audioHeader;

  @NonNull
  public final CustomClassicsFooter feederFooter;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final ViewStubProxy stubIvSwipeUp;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Written only by the subclass's setVm. getVm returns it as is, which is null until it is set.
   */
  @Bindable
  protected FeederViewModel mVm;

  /**
   * The view references arrive already resolved and cast by the subclass, and this class only
   * stores them. _localFieldCount is passed straight to ViewDataBinding.
   */
  protected FragmentFeederBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsHeader audioHeader, CustomClassicsFooter feederFooter, SmartRefreshLayout srl,
      ViewStubProxy stubIvSwipeUp, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioHeader = audioHeader;
    this.feederFooter = feederFooter;
    this.srl = srl;
    this.stubIvSwipeUp = stubIvSwipeUp;
    this.vp = vp;
  }

  public abstract void setVm(@Nullable FeederViewModel vm);

  @Nullable
  public FeederViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFeederBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component delegate to the deprecated ones, using DataBindingUtil's
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeederBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeederBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeederBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_feeder and resolves the binding through the
    // registered mappers, which for this layout build FragmentFeederBindingImpl.
    return ViewDataBinding.<FragmentFeederBinding>inflateInternal(inflater, R.layout.fragment_feeder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFeederBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view is inflated detached, and the caller must add it to a
    // parent.
    return ViewDataBinding.<FragmentFeederBinding>inflateInternal(inflater, R.layout.fragment_feeder, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFeederBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view's tag is not "layout/fragment_feeder_0", DataBinderMapperImpl throws
    // IllegalArgumentException before this cast runs.
    return (FragmentFeederBinding)bind(component, view, R.layout.fragment_feeder);
  }
}
