/*
 * Abstract binding for one audio page of the home feed. It holds the nested audio-content binding,
 * the background and badge image views, and the bindable vmPlayer variable. setVmPlayer is
 * abstract so the subclass can mark its dirty bit and schedule a rebind; getVmPlayer only reads
 * the protected field. Static inflate and bind overloads default the component from
 * DataBindingUtil and key the library on R.layout.home_feed_item_base_audio_layout.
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
 * Holds the view references for home_feed_item_base_audio_layout: the blurred background, the
 * included audio content and the pause badge of one page of the home feed.
 */
public abstract class HomeFeedItemBaseAudioLayoutBinding extends ViewDataBinding {
  /**
   * A nested binding: album, author and duration text are set through its own setters, not through
   * this binding.
   */
  @NonNull
  public final HomeFeedChildAudioFragmentBinding homeContentIndeed;

  @NonNull
  public final android.widget.ImageView homeFeedItemBg;

  @NonNull
  public final android.widget.ImageView homePlayStateIcon;

  /**
   * Written only by setVmPlayer; it stays null until then, and a tap on the page does nothing
   * while it is null.
   */
  @Bindable
  protected com.bytedance.auto.lite20.uishell.play.player.PlayViewModel mVmPlayer;

  protected HomeFeedItemBaseAudioLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeFeedChildAudioFragmentBinding homeContentIndeed,
      android.widget.ImageView homeFeedItemBg,
      android.widget.ImageView homePlayStateIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeContentIndeed = homeContentIndeed;
    this.homeFeedItemBg = homeFeedItemBg;
    this.homePlayStateIcon = homePlayStateIcon;
  }

  /**
   * Callers should use this rather than the field so the subclass can record the change and
   * schedule a rebind.
   */
  public abstract void setVmPlayer(@Nullable com.bytedance.auto.lite20.uishell.play.player.PlayViewModel vmPlayer);

  @Nullable
  public com.bytedance.auto.lite20.uishell.play.player.PlayViewModel getVmPlayer() {
    return mVmPlayer;
  }

  @NonNull
  public static HomeFeedItemBaseAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFeedItemBaseAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFeedItemBaseAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three other inflate overloads all end here or in the one without a parent.
    return ViewDataBinding.<HomeFeedItemBaseAudioLayoutBinding>inflateInternal(inflater, R.layout.home_feed_item_base_audio_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeFeedItemBaseAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFeedItemBaseAudioLayoutBinding>inflateInternal(inflater, R.layout.home_feed_item_base_audio_layout, null, false, component);
  }

  @NonNull
  public static HomeFeedItemBaseAudioLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFeedItemBaseAudioLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFeedItemBaseAudioLayoutBinding)bind(component, view, R.layout.home_feed_item_base_audio_layout);
  }
}
