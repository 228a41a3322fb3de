/*
 * Declares the data binding for the home_dialog_reco_pref layout, which exposes its views as final
 * typed fields and has no bindable variables. The views form two parallel groups, one for video
 * and one for audio, each with an item area, icon, title, subtitle and selection view. The
 * protected constructor receives every view already resolved by the subclass. The static inflate
 * and bind overloads hand the layout id to the data binding library to create that subclass.
 */
package com.bytedance.auto.lite20.main.databinding;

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

import com.bytedance.auto.lite20.main.R;

public abstract class HomeDialogRecoPrefBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 of the mapped views, which is the layout root; the other ten views sit
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout clHomeRecoPref;

  @NonNull
  public final ImageView ivHomeRecoPrefIconAudio;

  @NonNull
  public final ImageView ivHomeRecoPrefIconVideo;

  @NonNull
  public final TextView tvHomeRecoPrefSubtitleAudio;

  @NonNull
  public final TextView tvHomeRecoPrefSubtitleVideo;

  @NonNull
  public final TextView tvHomeRecoPrefTitleAudio;

  @NonNull
  public final TextView tvHomeRecoPrefTitleVideo;

  /**
   * Typed only as View, so callers get no widget-specific methods on the item and select views
   * without a cast.
   */
  @NonNull
  public final View vHomeRecoPrefItemAudio;

  @NonNull
  public final View vHomeRecoPrefItemVideo;

  @NonNull
  public final View vHomeRecoPrefSelectAudio;

  @NonNull
  public final View vHomeRecoPrefSelectVideo;

  /**
   * Arguments follow the field names in alphabetical order, not layout order, so a subclass must
   * pass each view in exactly this position.
   */
  protected HomeDialogRecoPrefBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHomeRecoPref, ImageView ivHomeRecoPrefIconAudio,
      ImageView ivHomeRecoPrefIconVideo, TextView tvHomeRecoPrefSubtitleAudio,
      TextView tvHomeRecoPrefSubtitleVideo, TextView tvHomeRecoPrefTitleAudio,
      TextView tvHomeRecoPrefTitleVideo, View vHomeRecoPrefItemAudio, View vHomeRecoPrefItemVideo,
      View vHomeRecoPrefSelectAudio, View vHomeRecoPrefSelectVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHomeRecoPref = clHomeRecoPref;
    this.ivHomeRecoPrefIconAudio = ivHomeRecoPrefIconAudio;
    this.ivHomeRecoPrefIconVideo = ivHomeRecoPrefIconVideo;
    this.tvHomeRecoPrefSubtitleAudio = tvHomeRecoPrefSubtitleAudio;
    this.tvHomeRecoPrefSubtitleVideo = tvHomeRecoPrefSubtitleVideo;
    this.tvHomeRecoPrefTitleAudio = tvHomeRecoPrefTitleAudio;
    this.tvHomeRecoPrefTitleVideo = tvHomeRecoPrefTitleVideo;
    this.vHomeRecoPrefItemAudio = vHomeRecoPrefItemAudio;
    this.vHomeRecoPrefItemVideo = vHomeRecoPrefItemVideo;
    this.vHomeRecoPrefSelectAudio = vHomeRecoPrefSelectAudio;
    this.vHomeRecoPrefSelectVideo = vHomeRecoPrefSelectVideo;
  }

  @NonNull
  public static HomeDialogRecoPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, so this is the overload to call unless a specific
    // binding component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeDialogRecoPrefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDialogRecoPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeDialogRecoPrefBinding>inflateInternal(inflater, R.layout.home_dialog_reco_pref, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeDialogRecoPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeDialogRecoPrefBinding>inflateInternal(inflater, R.layout.home_dialog_reco_pref, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout rather than creating a new one.
   */
  public static HomeDialogRecoPrefBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogRecoPrefBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeDialogRecoPrefBinding)bind(component, view, R.layout.home_dialog_reco_pref);
  }
}
