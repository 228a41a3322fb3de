/*
 * Abstract base for the binding of one feed video page: it keeps the three view references found
 * at inflation and holds the player view model as a bindable field. All four inflate overloads end
 * in inflateInternal with home_feed_item_base_video_layout. The overloads that take no component
 * pass DataBindingUtil's default component. The subclass provides the setter that records the view
 * model and schedules a rebind, and callers reach the views through the public final fields.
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
 * Holds the view references for home_feed_item_base_video_layout: the blurred background, the
 * included video content and the pause badge of one page of the home feed.
 */
public abstract class HomeFeedItemBaseVideoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HomeFeedChildVideoFragmentBinding homeContentIndeed;

  @NonNull
  public final android.widget.ImageView homeFeedItemBg;

  @NonNull
  public final android.widget.ImageView homePlayStateIcon;

  /**
   * The subclass's click handler reads this value at tap time, so while it is null a tap does
   * nothing.
   */
  @Bindable
  protected com.bytedance.auto.lite20.uishell.play.player.PlayViewModel mVmPlayer;

  protected HomeFeedItemBaseVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeFeedChildVideoFragmentBinding homeContentIndeed,
      android.widget.ImageView homeFeedItemBg,
      android.widget.ImageView homePlayStateIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContentIndeed = homeContentIndeed;
    this.homeFeedItemBg = homeFeedItemBg;
    this.homePlayStateIcon = homePlayStateIcon;
  }

  /**
   * Implementations store the model, set a dirty bit and request a rebind. setVariable with the
   * vmPlayer id is routed here.
   */
  public abstract void setVmPlayer(@Nullable com.bytedance.auto.lite20.uishell.play.player.PlayViewModel vmPlayer);

  @Nullable
  public com.bytedance.auto.lite20.uishell.play.player.PlayViewModel getVmPlayer() {
    return mVmPlayer;
  }

  @NonNull
  public static HomeFeedItemBaseVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFeedItemBaseVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFeedItemBaseVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every other inflate overload ends here. attachToRoot has an effect only when root is
    // non-null, and in that case the new root view is added to root.
    return ViewDataBinding.<HomeFeedItemBaseVideoLayoutBinding>inflateInternal(inflater, R.layout.home_feed_item_base_video_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeFeedItemBaseVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFeedItemBaseVideoLayoutBinding>inflateInternal(inflater, R.layout.home_feed_item_base_video_layout, null, false, component);
  }

  @NonNull
  public static HomeFeedItemBaseVideoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFeedItemBaseVideoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a home_feed_item_base_video_layout, so that the binding returned
    // for it is of this type.
    return (HomeFeedItemBaseVideoLayoutBinding)bind(component, view, R.layout.home_feed_item_base_video_layout);
  }
}
