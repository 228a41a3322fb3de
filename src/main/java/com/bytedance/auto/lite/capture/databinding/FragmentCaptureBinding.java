/*
 * Holds the views of the capture fragment layout as final fields, plus a bindable
 * CaptureViewModel. Every static factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_capture, and passes the default binding component when the caller gives none.
 * setVm is abstract, so a concrete subclass decides how the view model is stored and pushed into
 * the views.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.bytedance.auto.lite.base.ui.widget.textview.PressTextView;
import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.record.ui.CaptureViewModel;
import com.bytedance.auto.lite.capture.record.ui.widget.MarkProgressBar;
import com.bytedance.auto.lite.capture.record.ui.widget.SvgLoadingView;

public abstract class FragmentCaptureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCapture;

  @NonNull
  public final PressTextView btnChangeFaceBeauty;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnHandleRecord;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final PressTextView btnSwitchCamera;

  @NonNull
  public final Button btnVideo;

  @NonNull
  public final FragmentContainerView fcvFaceBeauty;

  @NonNull
  public final Group gCamBtnMode;

  @NonNull
  public final Group gRecBtnSmart;

  @NonNull
  public final Group gRecProgress;

  @NonNull
  public final Guideline glRec;

  @NonNull
  public final MarkProgressBar pb;

  @NonNull
  public final SvgLoadingView slvCamLoad;

  @NonNull
  public final TextView tvCurrentDuration;

  @NonNull
  public final TextView tvMaxDuration;

  @NonNull
  public final View vTopBanner;

  /**
   * Read by getVm and meant to be set through setVm; it stays null until a view model is supplied,
   * so getVm can return null.
   */
  @Bindable
  protected CaptureViewModel mVm;

  /**
   * Each view argument is assigned once to a final field, so the references cannot change for the
   * life of the binding.
   */
  protected FragmentCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCapture, PressTextView btnChangeFaceBeauty, ImageView btnDelete,
      ImageView btnHandleRecord, Button btnPhoto, PressTextView btnSwitchCamera, Button btnVideo,
      FragmentContainerView fcvFaceBeauty, Group gCamBtnMode, Group gRecBtnSmart,
      Group gRecProgress, Guideline glRec, MarkProgressBar pb, SvgLoadingView slvCamLoad,
      TextView tvCurrentDuration, TextView tvMaxDuration, View vTopBanner) {
    // The super call must come first, and it gives the base class the binding component, the root
    // view and the local field count it needs before any field is assigned here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCapture = btnCapture;
    this.btnChangeFaceBeauty = btnChangeFaceBeauty;
    this.btnDelete = btnDelete;
    this.btnHandleRecord = btnHandleRecord;
    this.btnPhoto = btnPhoto;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnVideo = btnVideo;
    this.fcvFaceBeauty = fcvFaceBeauty;
    this.gCamBtnMode = gCamBtnMode;
    this.gRecBtnSmart = gRecBtnSmart;
    this.gRecProgress = gRecProgress;
    this.glRec = glRec;
    this.pb = pb;
    this.slvCamLoad = slvCamLoad;
    this.tvCurrentDuration = tvCurrentDuration;
    this.tvMaxDuration = tvMaxDuration;
    this.vTopBanner = vTopBanner;
  }

  public abstract void setVm(@Nullable CaptureViewModel vm);

  @Nullable
  public CaptureViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so callers of the
    // non-deprecated overload get the same inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the inflated root is not attached and gets no layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument fixes the return type, so no explicit cast is needed here.
    return ViewDataBinding.<FragmentCaptureBinding>inflateInternal(inflater, R.layout.fragment_capture, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, which matches the one-argument inflate.
    return ViewDataBinding.<FragmentCaptureBinding>inflateInternal(inflater, R.layout.fragment_capture, null, false, component);
  }

  public static FragmentCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_capture, since bind looks up
    // the binding for that layout id.
    return (FragmentCaptureBinding)bind(component, view, R.layout.fragment_capture);
  }
}
