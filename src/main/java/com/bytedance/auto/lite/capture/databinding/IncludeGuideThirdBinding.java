/*
 * Exposes the views of the include_guide_third layout as public final fields, along with static
 * factories that inflate the layout or bind an existing view from it. All inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.include_guide_third, and both bind overloads reach
 * ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The fields are set once, through the protected
 * constructor, by the subclass that maps the views.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.capture.R;

/**
 * Binding for guide page 3 (include_guide_third); no variables.
 */
public abstract class IncludeGuideThirdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView guideBtnCam;

  @NonNull
  public final ImageView guideBtnRec;

  @NonNull
  public final ImageView guideImgPhoto;

  @NonNull
  public final ImageView guideImgPlay;

  /**
   * The root ConstraintLayout of the layout (slot 0 in the subclass's array); the other five
   * fields are views inside it.
   */
  @NonNull
  public final ConstraintLayout guideThird;

  @NonNull
  public final TextView guideThirdTip;

  /**
   * The parameter order is alphabetical by field, not the slot order, so the subclass has to pick
   * slots explicitly.
   */
  protected IncludeGuideThirdBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView guideBtnCam, ImageView guideBtnRec, ImageView guideImgPhoto, ImageView guideImgPlay, ConstraintLayout guideThird, TextView guideThirdTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideBtnCam = guideBtnCam;
    this.guideBtnRec = guideBtnRec;
    this.guideImgPhoto = guideImgPhoto;
    this.guideImgPlay = guideImgPlay;
    this.guideThird = guideThird;
    this.guideThirdTip = guideThirdTip;
  }

  @NonNull
  public static IncludeGuideThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGuideThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeGuideThirdBinding>inflateInternal(inflater, R.layout.include_guide_third, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeGuideThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeGuideThirdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is unattached and the XML root's layout params are not
    // resolved against a parent.
    return ViewDataBinding.<IncludeGuideThirdBinding>inflateInternal(inflater, R.layout.include_guide_third, null, false, component);
  }

  public static IncludeGuideThirdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeGuideThirdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from include_guide_third, since ViewDataBinding.bind chooses the binding
    // class by that layout id before this cast.
    return (IncludeGuideThirdBinding)bind(component, view, R.layout.include_guide_third);
  }
}
