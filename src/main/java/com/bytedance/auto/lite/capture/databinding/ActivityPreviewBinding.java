/*
 * Holds direct references to the preview screen's 20 views from R.layout.activity_preview, plus a
 * bindable PreviewViewModel slot that a concrete subclass fills through setViewModel. The static
 * inflate overloads create the views from that layout, and bind attaches to a view tree that is
 * already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Callers then
 * read the public final fields instead of looking views up by id.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView;
import com.bytedance.auto.lite.base.ui.widget.textview.PressTextView;
import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.preview.PreviewViewModel;
import com.bytedance.auto.lite.player.component.SimpleVideoView;

/**
 * Abstract because updating views from the model is left to a subclass; this class only stores the
 * view references and the model reference.
 */
public abstract class ActivityPreviewBinding extends ViewDataBinding {
  public final RelativeLayout autoNextDialog;

  public final TextView autoUseModeTitle;

  public final ImageView btnBack;

  public final PressTextView btnNext;

  public final ImageView btnPlay;

  public final PressTextView btnSaveVideo;

  public final TextView cancelAutoMode;

  public final ConstraintLayout constraintLayout;

  public final TextView durationTextDynamic;

  public final TextView durationTextStatic;

  public final Guideline guideBottom;

  public final ImageView imagePreview;

  public final TextView notifyText;

  public final LinearLayout progressLayout;

  public final SeekBar seekBar;

  public final SimpleVideoView simpleVideoView;

  public final FrameLayout tabBarLayout;

  public final TextView useModeAuto;

  public final View vLine;

  public final SpinKitView videoLoading;

  @Bindable
  protected PreviewViewModel mViewModel;

  /**
   * _localFieldCount tells the parent class how many observable values the subclass will track;
   * the view arguments arrive already cast, and each is stored once.
   */
  protected ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout autoNextDialog, TextView autoUseModeTitle, ImageView btnBack,
      PressTextView btnNext, ImageView btnPlay, PressTextView btnSaveVideo, TextView cancelAutoMode,
      ConstraintLayout constraintLayout, TextView durationTextDynamic, TextView durationTextStatic,
      Guideline guideBottom, ImageView imagePreview, TextView notifyText,
      LinearLayout progressLayout, SeekBar seekBar, SimpleVideoView simpleVideoView,
      FrameLayout tabBarLayout, TextView useModeAuto, View vLine, SpinKitView videoLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoNextDialog = autoNextDialog;
    this.autoUseModeTitle = autoUseModeTitle;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnSaveVideo = btnSaveVideo;
    this.cancelAutoMode = cancelAutoMode;
    this.constraintLayout = constraintLayout;
    this.durationTextDynamic = durationTextDynamic;
    this.durationTextStatic = durationTextStatic;
    this.guideBottom = guideBottom;
    this.imagePreview = imagePreview;
    this.notifyText = notifyText;
    this.progressLayout = progressLayout;
    this.seekBar = seekBar;
    this.simpleVideoView = simpleVideoView;
    this.tabBarLayout = tabBarLayout;
    this.useModeAuto = useModeAuto;
    this.vLine = vLine;
    this.videoLoading = videoLoading;
  }

  /**
   * The implementation must store the model and schedule a rebind so that the views reflect it.
   */
  public abstract void setViewModel(@Nullable PreviewViewModel viewModel);

  @Nullable
  public PreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and attachToRoot false, so the returned
    // root is not added to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both inflate paths end in inflateInternal with this layout id; only the parent, the attach
    // flag and the component differ.
    return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, null, false, component);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflater use it for the root's layout parameters, and attachToRoot
    // decides whether the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, root, attachToRoot, component);
  }

  public static ActivityPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the parent's bind is cast to this type, so the view must be the root of
    // activity_preview.
    return (ActivityPreviewBinding)bind(component, view, R.layout.activity_preview);
  }
}
