/*
 * Declares the binding for the immersive settings panel. It exposes the panel's views: three
 * dividers, text labels and RecyclerViews for speed and resolution, and ConstraintLayout Groups
 * for the uninteresting, speed and resolution sections. It also holds two bindable view models, a
 * FloatLayoutViewModel and a PlayViewModel. The concrete subclass finds the views and passes them
 * to the protected constructor, which only stores them, and the abstract setters let the subclass
 * decide what a model change triggers. All static inflate and bind overloads go through
 * ViewDataBinding with the immerse_setting_layout layout and, unless one is given, the default
 * DataBindingComponent.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel;
import com.bytedance.auto.lite20.uishell.vm.FloatLayoutViewModel;

public abstract class ImmerseSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View immerseDivider1;

  @NonNull
  public final View immerseDivider2;

  @NonNull
  public final View immerseDivider3;

  @NonNull
  public final RecyclerView immerseResolutionRv;

  @NonNull
  public final TextView immerseResolutionTx;

  /**
   * A Group shows or hides its member views together; the subclass drives this one's visibility
   * from the player model.
   */
  @NonNull
  public final Group immerseSectionResolution;

  /**
   * Held for callers; nothing in the binding sets its visibility.
   */
  @NonNull
  public final Group immerseSectionSpeed;

  @NonNull
  public final Group immerseSectionUninteresting;

  @NonNull
  public final RecyclerView immerseSpeedRv;

  @NonNull
  public final TextView immerseSpeedTx;

  @NonNull
  public final TextView immerseUninterestingTx;

  /**
   * Stored for callers, but no binding expression in the subclass reads it.
   */
  @Bindable
  protected FloatLayoutViewModel mVm;

  /**
   * Supplies the media type and the supported resolutions that decide whether the resolution
   * section is shown.
   */
  @Bindable
  protected PlayViewModel mVmPlayer;

  protected ImmerseSettingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View immerseDivider1, View immerseDivider2, View immerseDivider3,
      RecyclerView immerseResolutionRv, TextView immerseResolutionTx,
      Group immerseSectionResolution, Group immerseSectionSpeed, Group immerseSectionUninteresting,
      RecyclerView immerseSpeedRv, TextView immerseSpeedTx, TextView immerseUninterestingTx) {
    // _localFieldCount tells the base how many observable sources the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.immerseDivider1 = immerseDivider1;
    this.immerseDivider2 = immerseDivider2;
    this.immerseDivider3 = immerseDivider3;
    this.immerseResolutionRv = immerseResolutionRv;
    this.immerseResolutionTx = immerseResolutionTx;
    this.immerseSectionResolution = immerseSectionResolution;
    this.immerseSectionSpeed = immerseSectionSpeed;
    this.immerseSectionUninteresting = immerseSectionUninteresting;
    this.immerseSpeedRv = immerseSpeedRv;
    this.immerseSpeedTx = immerseSpeedTx;
    this.immerseUninterestingTx = immerseUninterestingTx;
  }

  public abstract void setVm(@Nullable FloatLayoutViewModel vm);

  @Nullable
  public FloatLayoutViewModel getVm() {
    return mVm;
  }

  public abstract void setVmPlayer(@Nullable PlayViewModel vmPlayer);

  @Nullable
  public PlayViewModel getVmPlayer() {
    return mVmPlayer;
  }

  @NonNull
  public static ImmerseSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated panel is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImmerseSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete subclass typed as this base, so callers never name it.
    return ViewDataBinding.<ImmerseSettingLayoutBinding>inflateInternal(inflater, R.layout.immerse_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImmerseSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImmerseSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImmerseSettingLayoutBinding>inflateInternal(inflater, R.layout.immerse_setting_layout, null, false, component);
  }

  public static ImmerseSettingLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from immerse_setting_layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImmerseSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImmerseSettingLayoutBinding)bind(component, view, R.layout.immerse_setting_layout);
  }
}
