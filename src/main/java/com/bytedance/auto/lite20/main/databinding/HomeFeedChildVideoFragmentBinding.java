/*
 * Abstract binding for home_feed_child_video_fragment that exposes its four id'd views as final
 * fields and offers static ways to inflate the layout or bind an already inflated view. The
 * overloads without a component pass DataBindingUtil's default component; every path ends in the
 * data binding library keyed on R.layout.home_feed_child_video_fragment. Fields are assigned once
 * in the constructor, so they are usable as soon as inflate or bind returns.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.R;

/**
 * Holds the view references for home_feed_child_video_fragment: the video surface and the cover
 * (sharp cover over its blurred copy) shown until the first frame is drawn.
 */
public abstract class HomeFeedChildVideoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView feedVideoCover;

  @NonNull
  public final android.widget.FrameLayout flCoverContainer;

  @NonNull
  public final android.view.SurfaceView homeSv;

  @NonNull
  public final android.widget.ImageView ivHomeFeedChildBlurAbove;

  /**
   * _localFieldCount is how many observed fields the subclass tracks; the views arrive already
   * cast from the subclass's mapped array.
   */
  protected HomeFeedChildVideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView feedVideoCover,
      android.widget.FrameLayout flCoverContainer,
      android.view.SurfaceView homeSv,
      android.widget.ImageView ivHomeFeedChildBlurAbove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedVideoCover = feedVideoCover;
    this.flCoverContainer = flCoverContainer;
    this.homeSv = homeSv;
    this.ivHomeFeedChildBlurAbove = ivHomeFeedChildBlurAbove;
  }

  @NonNull
  public static HomeFeedChildVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFeedChildVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFeedChildVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFeedChildVideoFragmentBinding>inflateInternal(inflater, R.layout.home_feed_child_video_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeFeedChildVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_ attributes on the root element are not turned into layout
    // params and the view is not attached.
    return ViewDataBinding.<HomeFeedChildVideoFragmentBinding>inflateInternal(inflater, R.layout.home_feed_child_video_fragment, null, false, component);
  }

  @NonNull
  public static HomeFeedChildVideoFragmentBinding bind(@NonNull View view) {
    // For a view tree that is already inflated from this layout, for example one passed in from
    // elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFeedChildVideoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFeedChildVideoFragmentBinding)bind(component, view, R.layout.home_feed_child_video_fragment);
  }
}
