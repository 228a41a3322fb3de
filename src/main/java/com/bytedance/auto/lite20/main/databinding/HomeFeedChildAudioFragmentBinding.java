/*
 * Declares the data binding for the home_feed_child_audio_fragment layout: five image and
 * container views as typed fields, plus three string inputs for album name, duration and author.
 * Subclasses implement the setters to store a value and refresh the views, while the getters here
 * return whatever was last stored, or null before any set. The static inflate and bind overloads
 * pass this layout id to the data binding library, which creates the matching subclass with the
 * default or a supplied component.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.R;

public abstract class HomeFeedChildAudioFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeAudioLayer0;

  @NonNull
  public final ImageView homeAudioLayerCover;

  @NonNull
  public final ImageView homeAudioLayerFilm;

  @NonNull
  public final ImageView homeAudioLayerRing;

  @NonNull
  public final ConstraintLayout homeCoverArray;

  /**
   * The three string inputs are nullable and start as null; each setter accepts null as well.
   */
  @Bindable
  protected String mAlbumName;

  @Bindable
  protected String mAudioDuration;

  @Bindable
  protected String mAuthorName;

  /**
   * Receives views already located by the subclass. The local field count is passed on to the
   * library, which sizes its per-field tracking from it.
   */
  protected HomeFeedChildAudioFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView homeAudioLayer0, ImageView homeAudioLayerCover,
      ImageView homeAudioLayerFilm, ImageView homeAudioLayerRing,
      ConstraintLayout homeCoverArray) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeAudioLayer0 = homeAudioLayer0;
    this.homeAudioLayerCover = homeAudioLayerCover;
    this.homeAudioLayerFilm = homeAudioLayerFilm;
    this.homeAudioLayerRing = homeAudioLayerRing;
    this.homeCoverArray = homeCoverArray;
  }

  public abstract void setAlbumName(@Nullable String albumName);

  @Nullable
  public String getAlbumName() {
    return mAlbumName;
  }

  public abstract void setAudioDuration(@Nullable String audioDuration);

  @Nullable
  public String getAudioDuration() {
    return mAudioDuration;
  }

  public abstract void setAuthorName(@Nullable String authorName);

  @Nullable
  public String getAuthorName() {
    return mAuthorName;
  }

  @NonNull
  public static HomeFeedChildAudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFeedChildAudioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFeedChildAudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFeedChildAudioFragmentBinding>inflateInternal(inflater, R.layout.home_feed_child_audio_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeFeedChildAudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFeedChildAudioFragmentBinding>inflateInternal(inflater, R.layout.home_feed_child_audio_fragment, null, false, component);
  }

  public static HomeFeedChildAudioFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFeedChildAudioFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to belong to home_feed_child_audio_fragment, the layout id passed
    // here.
    return (HomeFeedChildAudioFragmentBinding)bind(component, view, R.layout.home_feed_child_audio_fragment);
  }
}
