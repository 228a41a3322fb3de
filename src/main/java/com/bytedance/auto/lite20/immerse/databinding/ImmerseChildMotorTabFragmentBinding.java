/*
 * Declares typed fields for the views of the immerse_child_motor_tab_fragment layout, plus the two
 * bindable view models, PlayViewModel and ImmerseItemViewModel, that its expressions read. The
 * static inflate and bind methods pass that layout id to the data binding library, which builds
 * the concrete binding subclass and fills these fields through the protected constructor. The
 * setters are abstract; the subclass stores each value and schedules the rebind.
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
import com.bytedance.auto.lite20.immerse.widget.ImmerseGestureConstraintLayout;
import com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout;
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel;

public abstract class ImmerseChildMotorTabFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is final and set exactly once, by the constructor.
   */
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
  public final ImageView immerseFeedItemBg;

  @NonNull
  public final ImmersePlayFinishLayout immerseItemErrorLayout;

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

  @Bindable
  protected PlayViewModel mPlayerVm;

  @Bindable
  protected ImmerseItemViewModel mVm;

  /**
   * _localFieldCount sizes the slots for observed LiveData; each view argument is stored as given
   * in the field of the same name.
   */
  protected ImmerseChildMotorTabFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline bottomGuide, Guideline guidelineHorizon,
      ImageView immerseAudioPlayerControl, ImageView immerseBottomMask,
      LoadingStatusView immerseChildPlayerLoading, ImageView immerseFeedItemBg,
      ImmersePlayFinishLayout immerseItemErrorLayout, Group immerseVideoInfo,
      ImmerseGestureConstraintLayout immerseVideoRoot, ProgressBar immerseVideoSeekBar,
      ImageView ivImmerseCover, SeekBar sb, SurfaceView svImmerse, TextView tvDuration,
      TextView tvPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuide = bottomGuide;
    this.guidelineHorizon = guidelineHorizon;
    this.immerseAudioPlayerControl = immerseAudioPlayerControl;
    this.immerseBottomMask = immerseBottomMask;
    this.immerseChildPlayerLoading = immerseChildPlayerLoading;
    this.immerseFeedItemBg = immerseFeedItemBg;
    this.immerseItemErrorLayout = immerseItemErrorLayout;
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
   * Implementations store the value and schedule a rebind rather than updating views at once.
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

  /**
   * Inflates a new, unattached tree using the default binding component.
   */
  @NonNull
  public static ImmerseChildMotorTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImmerseChildMotorTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImmerseChildMotorTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the fixed layout id, so the result is always this
    // layout's binding.
    return ViewDataBinding.<ImmerseChildMotorTabFragmentBinding>inflateInternal(inflater, R.layout.immerse_child_motor_tab_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImmerseChildMotorTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImmerseChildMotorTabFragmentBinding>inflateInternal(inflater, R.layout.immerse_child_motor_tab_fragment, null, false, component);
  }

  /**
   * Uses the default component, like the one-argument inflate.
   */
  public static ImmerseChildMotorTabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImmerseChildMotorTabFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast holds only when that view's tree came from this
    // layout.
    return (ImmerseChildMotorTabFragmentBinding)bind(component, view, R.layout.immerse_child_motor_tab_fragment);
  }
}
