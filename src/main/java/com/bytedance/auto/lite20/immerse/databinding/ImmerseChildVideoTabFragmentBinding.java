/*
 * Holds non-null references to every view of the immerse child video tab layout, plus two bindable
 * view models that feed it: a PlayViewModel and an ImmerseItemViewModel. All the static inflate
 * and bind factories pass R.layout.immerse_child_video_tab_fragment into ViewDataBinding. A
 * subclass supplies the views through the protected constructor. The setters are abstract so that
 * the subclass can record what changed before it asks for a rebind, while the getters only read
 * the protected fields.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;
import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel;
import com.bytedance.auto.lite20.immerse.widget.ImmerseAuthorView;
import com.bytedance.auto.lite20.immerse.widget.ImmerseGestureConstraintLayout;
import com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout;
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel;

/**
 * Callers work through this abstract type and its factories, and the subclass alone decides how a
 * view-model change becomes view updates.
 */
public abstract class ImmerseChildVideoTabFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final Guideline guidelineHorizon;

  @NonNull
  public final ImageView immerseAudioPlayerControl;

  @NonNull
  public final ImageView immerseBottomMask;

  @NonNull
  public final LoadingStatusView immerseChildPlayerLoading;

  @NonNull
  public final TextView immerseCollectionTx;

  @NonNull
  public final ImageView immerseFeedItemBg;

  @NonNull
  public final TextView immerseFullscreenTx;

  @NonNull
  public final ImmersePlayFinishLayout immerseItemErrorLayout;

  @NonNull
  public final TextView immerseLikeTx;

  @NonNull
  public final ImmerseAuthorView immerseTagAuthor;

  @NonNull
  public final Group immerseVideoInfo;

  @NonNull
  public final ImmerseGestureConstraintLayout immerseVideoRoot;

  @NonNull
  public final ProgressBar immerseVideoSeekBar;

  @NonNull
  public final ImageView ivImmerseCover;

  @NonNull
  public final SeekBar sb;

  @NonNull
  public final SurfaceView svImmerse;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPosition;

  /**
   * Holds the last player model passed to setPlayerVm; it is null until one is set, and
   * getPlayerVm returns it unchanged.
   */
  @Bindable
  protected PlayViewModel mPlayerVm;

  /**
   * Holds the item model set through setVm, read back by getVm; it may be null.
   */
  @Bindable
  protected ImmerseItemViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass tracks; each
   * view argument is stored once in a final field and never reassigned.
   */
  protected ImmerseChildVideoTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuide, Guideline guidelineHorizon, ImageView immerseAudioPlayerControl,
      ImageView immerseBottomMask, LoadingStatusView immerseChildPlayerLoading, TextView immerseCollectionTx,
      ImageView immerseFeedItemBg, TextView immerseFullscreenTx, ImmersePlayFinishLayout immerseItemErrorLayout,
      TextView immerseLikeTx, ImmerseAuthorView immerseTagAuthor, Group immerseVideoInfo,
      ImmerseGestureConstraintLayout immerseVideoRoot, ProgressBar immerseVideoSeekBar, ImageView ivImmerseCover,
      SeekBar sb, SurfaceView svImmerse, TextView tvDuration, TextView tvPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuide = bottomGuide;
    this.guidelineHorizon = guidelineHorizon;
    this.immerseAudioPlayerControl = immerseAudioPlayerControl;
    this.immerseBottomMask = immerseBottomMask;
    this.immerseChildPlayerLoading = immerseChildPlayerLoading;
    this.immerseCollectionTx = immerseCollectionTx;
    this.immerseFeedItemBg = immerseFeedItemBg;
    this.immerseFullscreenTx = immerseFullscreenTx;
    this.immerseItemErrorLayout = immerseItemErrorLayout;
    this.immerseLikeTx = immerseLikeTx;
    this.immerseTagAuthor = immerseTagAuthor;
    this.immerseVideoInfo = immerseVideoInfo;
    this.immerseVideoRoot = immerseVideoRoot;
    this.immerseVideoSeekBar = immerseVideoSeekBar;
    this.ivImmerseCover = ivImmerseCover;
    this.sb = sb;
    this.svImmerse = svImmerse;
    this.tvDuration = tvDuration;
    this.tvPosition = tvPosition;
  }

  /**
   * In the subclass in this document, the setter stores the model, marks a dirty bit and requests
   * a rebind; null is accepted and stored as is.
   */
  public abstract void setPlayerVm(@Nullable PlayViewModel playerVm);

  @Nullable
  public PlayViewModel getPlayerVm() {
    return mPlayerVm;
  }

  public abstract void setVm(@Nullable ImmerseItemViewModel vm);

  @Nullable
  public ImmerseItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ImmerseChildVideoTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Falls back to DataBindingUtil's default component, which is null when none has been
    // registered.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImmerseChildVideoTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImmerseChildVideoTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the inflated root is added to root; with false, root only lends its
    // layout parameters.
    return ViewDataBinding.<ImmerseChildVideoTabFragmentBinding>inflateInternal(inflater, R.layout.immerse_child_video_tab_fragment, root, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ImmerseChildVideoTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is neither attached nor given layout parameters
    // from a container.
    return ViewDataBinding.<ImmerseChildVideoTabFragmentBinding>inflateInternal(inflater, R.layout.immerse_child_video_tab_fragment, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one; view is expected
   * to be that layout's root.
   */
  public static ImmerseChildVideoTabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImmerseChildVideoTabFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding produced for this layout id being this class or a subclass of
    // it.
    return (ImmerseChildVideoTabFragmentBinding)bind(component, view, R.layout.immerse_child_video_tab_fragment);
  }
}
