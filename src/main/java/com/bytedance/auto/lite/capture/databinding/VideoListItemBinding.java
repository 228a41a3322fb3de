/*
 * Declares the bound views of the video template list row (a card, a loading view, a centre
 * background, an image and a name) and its two bindable variables, a VideoTemplate and a
 * PreviewViewModel. The inflate and bind overloads without a component supply DataBindingUtil's
 * default component and delegate to the deprecated overloads, which inflate or bind
 * R.layout.video_list_item. Subclasses implement the two setters, and the getters only return the
 * protected fields.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.data.VideoTemplate;
import com.bytedance.auto.lite.capture.preview.PreviewViewModel;
import com.bytedance.auto.lite.capture.widget.LoadingView;

public abstract class VideoListItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final View videoCenterBg;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final TextView videoItemName;

  /**
   * The template and view model fields are written by the subclass setters and read when the row
   * is bound.
   */
  @Bindable
  protected VideoTemplate mTemplate;

  @Bindable
  protected PreviewViewModel mViewModel;

  /**
   * The views arrive already located in the inflated layout; _localFieldCount tells the base class
   * how many observable fields the subclass tracks.
   */
  protected VideoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LoadingView loadingView, View videoCenterBg, ImageView videoImage,
      TextView videoItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.loadingView = loadingView;
    this.videoCenterBg = videoCenterBg;
    this.videoImage = videoImage;
    this.videoItemName = videoItemName;
  }

  public abstract void setTemplate(@Nullable VideoTemplate template);

  @Nullable
  public VideoTemplate getTemplate() {
    return mTemplate;
  }

  public abstract void setViewModel(@Nullable PreviewViewModel viewModel);

  @Nullable
  public PreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true, the row is added to root as it is inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates video_list_item and returns the binding object created for it.
    return ViewDataBinding.<VideoListItemBinding>inflateInternal(inflater, R.layout.video_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VideoListItemBinding>inflateInternal(inflater, R.layout.video_list_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static VideoListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from video_list_item, whose id is passed
    // for the binding lookup.
    return (VideoListItemBinding)bind(component, view, R.layout.video_list_item);
  }
}
