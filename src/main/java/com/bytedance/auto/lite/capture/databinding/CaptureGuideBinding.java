/*
 * Abstract binding for the capture_guide layout. It holds four bindings for the included guide
 * pages, an indicator text view and a click view, and provides static factories. The inflate and
 * bind overloads that take no component pass along DataBindingUtil's default component. The
 * overloads that take a component either inflate capture_guide through inflateInternal or wrap a
 * view that is already inflated.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.capture.R;

public abstract class CaptureGuideBinding extends ViewDataBinding {
  @NonNull
  public final IncludeGuideFirstBinding guideIncludeFirst;

  @NonNull
  public final IncludeGuideFourthBinding guideIncludeFourth;

  @NonNull
  public final IncludeGuideSecondBinding guideIncludeSecond;

  @NonNull
  public final IncludeGuideThirdBinding guideIncludeThird;

  @NonNull
  public final TextView tvGuideIndicator;

  @NonNull
  public final View vClick;

  /**
   * _localFieldCount tells the base class how many observed slots the concrete binding uses. Each
   * view field is assigned once here and is final.
   */
  protected CaptureGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeGuideFirstBinding guideIncludeFirst, IncludeGuideFourthBinding guideIncludeFourth,
      IncludeGuideSecondBinding guideIncludeSecond, IncludeGuideThirdBinding guideIncludeThird,
      TextView tvGuideIndicator, View vClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideIncludeFirst = guideIncludeFirst;
    this.guideIncludeFourth = guideIncludeFourth;
    this.guideIncludeSecond = guideIncludeSecond;
    this.guideIncludeThird = guideIncludeThird;
    this.tvGuideIndicator = tvGuideIndicator;
    this.vClick = vClick;
  }

  @NonNull
  public static CaptureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CaptureGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null. attachToRoot decides whether the inflated layout is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CaptureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CaptureGuideBinding>inflateInternal(inflater, R.layout.capture_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CaptureGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no root and no attachment, so the tree stands alone until the caller adds it somewhere.
    return ViewDataBinding.<CaptureGuideBinding>inflateInternal(inflater, R.layout.capture_guide, null, false, component);
  }

  public static CaptureGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CaptureGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if capture_guide resolves to a CaptureGuideBinding subclass.
    return (CaptureGuideBinding)bind(component, view, R.layout.capture_guide);
  }
}
