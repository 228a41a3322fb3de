/*
 * Declares non-null references to the views of the immerse hot layout and two bindable view
 * models, a HotViewModel and a PlayViewModel. The static inflate and bind factories route into
 * ViewDataBinding with R.layout.immerse_hot_fragment. A subclass fills the view fields through the
 * protected constructor and implements the abstract setters, while the getters read the protected
 * fields directly.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;
import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.uishell.hot.HotViewModel;
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel;
import com.bytedance.auto.lite20.uishell.ui.widget.BackView;
import com.bytedance.auto.lite20.uishell.ui.widget.PlayerErrorView;

/**
 * Abstract, so that a subclass decides how changes to either model reach the views; callers obtain
 * instances through the factories below.
 */
public abstract class ImmerseHotFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clImmerseHotContent;

  @NonNull
  public final FragmentContainerView fcv;

  @NonNull
  public final FragmentContainerView fcvSentenceList;

  @NonNull
  public final Guideline glDivider;

  @NonNull
  public final View hotBtnPlay;

  @NonNull
  public final View hotIconFire;

  @NonNull
  public final View immerseBottomMask;

  @NonNull
  public final BackView immerseBtnBack;

  @NonNull
  public final BackView immerseHotBtnBack;

  @NonNull
  public final View immerseTopMask;

  @NonNull
  public final LoadingStatusView lsvImmerseHotFeeder;

  @NonNull
  public final LoadingStatusView lsvImmerseHotRoot;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final PlayerErrorView pev;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  /**
   * The hot model last set through setVmHot; null until set.
   */
  @Bindable
  protected HotViewModel mVmHot;

  /**
   * The player model last set through setVmPlayer; null until set.
   */
  @Bindable
  protected PlayViewModel mVmPlayer;

  /**
   * Stores each view once in a final field; _localFieldCount tells ViewDataBinding how many
   * observable slots the subclass tracks.
   */
  protected ImmerseHotFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clImmerseHotContent, FragmentContainerView fcv,
      FragmentContainerView fcvSentenceList, Guideline glDivider, View hotBtnPlay, View hotIconFire,
      View immerseBottomMask, BackView immerseBtnBack, BackView immerseHotBtnBack,
      View immerseTopMask, LoadingStatusView lsvImmerseHotFeeder, LoadingStatusView lsvImmerseHotRoot,
      ProgressBar pb, PlayerErrorView pev, TextView tvTitle, TextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImmerseHotContent = clImmerseHotContent;
    this.fcv = fcv;
    this.fcvSentenceList = fcvSentenceList;
    this.glDivider = glDivider;
    this.hotBtnPlay = hotBtnPlay;
    this.hotIconFire = hotIconFire;
    this.immerseBottomMask = immerseBottomMask;
    this.immerseBtnBack = immerseBtnBack;
    this.immerseHotBtnBack = immerseHotBtnBack;
    this.immerseTopMask = immerseTopMask;
    this.lsvImmerseHotFeeder = lsvImmerseHotFeeder;
    this.lsvImmerseHotRoot = lsvImmerseHotRoot;
    this.pb = pb;
    this.pev = pev;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
  }

  /**
   * Abstract so the subclass can mark its own change state and request a rebind; null is accepted.
   */
  public abstract void setVmHot(@Nullable HotViewModel vmHot);

  @Nullable
  public HotViewModel getVmHot() {
    return mVmHot;
  }

  public abstract void setVmPlayer(@Nullable PlayViewModel vmPlayer);

  @Nullable
  public PlayViewModel getVmPlayer() {
    return mVmPlayer;
  }

  @NonNull
  public static ImmerseHotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Uses DataBindingUtil's default component, which is null when none has been registered.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImmerseHotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImmerseHotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root joins root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ImmerseHotFragmentBinding>inflateInternal(inflater, R.layout.immerse_hot_fragment, root, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ImmerseHotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root is neither attached nor given a container's layout
    // parameters.
    return ViewDataBinding.<ImmerseHotFragmentBinding>inflateInternal(inflater, R.layout.immerse_hot_fragment, null, false, component);
  }

  /**
   * Binds to an existing root view of this layout instead of inflating a new one.
   */
  public static ImmerseHotFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImmerseHotFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being of this type or a subclass.
    return (ImmerseHotFragmentBinding)bind(component, view, R.layout.immerse_hot_fragment);
  }
}
