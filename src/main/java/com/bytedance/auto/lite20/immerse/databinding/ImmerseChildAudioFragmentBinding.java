/*
 * Declares the typed binding for the immersive audio-item layout. It holds final references to the
 * layout's guidelines, cover layers, playback buttons, seek bar, time labels, author and album
 * views and error layout. It also has three bindable inputs: a FeedItemModel, a PlayViewModel and
 * an ImmerseItemViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * immerse_child_audio_fragment, using the default binding component unless one is passed. The bind
 * overloads wrap a view that has already been inflated. Concrete subclasses implement the three
 * setters, which decide how each input reaches the views.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel;
import com.bytedance.auto.lite20.immerse.widget.ImmerseAuthorView;
import com.bytedance.auto.lite20.immerse.widget.ImmerseGestureConstraintLayout;
import com.bytedance.auto.lite20.immerse.widget.ImmersePlayFinishLayout;
import com.bytedance.auto.lite20.uishell.data.FeedItemModel;
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel;
import com.bytedance.auto.lite20.uishell.ui.widget.AlbumTagView;
import com.bytedance.auto.lite20.uishell.ui.widget.BackView;

public abstract class ImmerseChildAudioFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so holders of the binding can
   * keep these references for its whole lifetime without looking the views up again.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final Guideline guidelineHorizon;

  @NonNull
  public final AlbumTagView immerseAlbumView;

  @NonNull
  public final ImageView immerseAudioBg;

  @NonNull
  public final ImageView immerseAudioLayer0;

  @NonNull
  public final ImageView immerseAudioLayerCover;

  @NonNull
  public final ImageView immerseAudioLayerFilm;

  @NonNull
  public final ImageView immerseAudioLayerRing;

  @NonNull
  public final ImageView immerseAudioPlayerControl;

  @NonNull
  public final ImmerseGestureConstraintLayout immerseAudioRoot;

  @NonNull
  public final TextView immerseAudioTitle;

  @NonNull
  public final BackView immerseBtnBack;

  @NonNull
  public final ImageView immerseBtnBackward;

  @NonNull
  public final ImageView immerseBtnForward;

  @NonNull
  public final TextView immerseBtnPlayList;

  @NonNull
  public final ConstraintLayout immerseCoverArray;

  @NonNull
  public final ImmersePlayFinishLayout immerseItemErrorLayout;

  @NonNull
  public final ImageView immerseIvFeedConfig;

  @NonNull
  public final ImageView immerseMask;

  @NonNull
  public final SeekBar immerseSeekBar;

  @NonNull
  public final ImmerseAuthorView immerseTagAuthor;

  @NonNull
  public final TextView immerseTvDuration;

  @NonNull
  public final TextView immerseTvPosition;

  /**
   * Holds whatever setItemModel stored; getItemModel returns it unchanged, including null before
   * any set.
   */
  @Bindable
  protected FeedItemModel mItemModel;

  /**
   * Set independently of the other two inputs, so a binding may hold a player model while the item
   * model is still null.
   */
  @Bindable
  protected PlayViewModel mPlayerVm;

  /**
   * Like the other inputs, this is only read back by getVm here; its effect on the views depends
   * on the subclass setter.
   */
  @Bindable
  protected ImmerseItemViewModel mVm;

  /**
   * The constructor only copies views into fields. Many adjacent parameters share a type
   * (ImageView, TextView), so callers must pass them in exactly this order: a swap still compiles
   * but binds the wrong view.
   */
  protected ImmerseChildAudioFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline bottomGuide, Guideline guidelineHorizon,
      AlbumTagView immerseAlbumView, ImageView immerseAudioBg, ImageView immerseAudioLayer0,
      ImageView immerseAudioLayerCover, ImageView immerseAudioLayerFilm,
      ImageView immerseAudioLayerRing, ImageView immerseAudioPlayerControl,
      ImmerseGestureConstraintLayout immerseAudioRoot, TextView immerseAudioTitle,
      BackView immerseBtnBack, ImageView immerseBtnBackward, ImageView immerseBtnForward,
      TextView immerseBtnPlayList, ConstraintLayout immerseCoverArray,
      ImmersePlayFinishLayout immerseItemErrorLayout, ImageView immerseIvFeedConfig,
      ImageView immerseMask, SeekBar immerseSeekBar, ImmerseAuthorView immerseTagAuthor,
      TextView immerseTvDuration, TextView immerseTvPosition) {
    // Hands the binding component, the root and the number of watched observable fields to
    // ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuide = bottomGuide;
    this.guidelineHorizon = guidelineHorizon;
    this.immerseAlbumView = immerseAlbumView;
    this.immerseAudioBg = immerseAudioBg;
    this.immerseAudioLayer0 = immerseAudioLayer0;
    this.immerseAudioLayerCover = immerseAudioLayerCover;
    this.immerseAudioLayerFilm = immerseAudioLayerFilm;
    this.immerseAudioLayerRing = immerseAudioLayerRing;
    this.immerseAudioPlayerControl = immerseAudioPlayerControl;
    this.immerseAudioRoot = immerseAudioRoot;
    this.immerseAudioTitle = immerseAudioTitle;
    this.immerseBtnBack = immerseBtnBack;
    this.immerseBtnBackward = immerseBtnBackward;
    this.immerseBtnForward = immerseBtnForward;
    this.immerseBtnPlayList = immerseBtnPlayList;
    this.immerseCoverArray = immerseCoverArray;
    this.immerseItemErrorLayout = immerseItemErrorLayout;
    this.immerseIvFeedConfig = immerseIvFeedConfig;
    this.immerseMask = immerseMask;
    this.immerseSeekBar = immerseSeekBar;
    this.immerseTagAuthor = immerseTagAuthor;
    this.immerseTvDuration = immerseTvDuration;
    this.immerseTvPosition = immerseTvPosition;
  }

  /**
   * Abstract so the implementation can both store the value and mark what must be rebound; the
   * getter below only reads the stored field.
   */
  public abstract void setItemModel(@Nullable FeedItemModel itemModel);

  @Nullable
  public FeedItemModel getItemModel() {
    return mItemModel;
  }

  /**
   * Same contract as setItemModel: store the value, then schedule a rebind in the implementation.
   */
  public abstract void setPlayerVm(@Nullable PlayViewModel playerVm);

  @Nullable
  public PlayViewModel getPlayerVm() {
    return mPlayerVm;
  }

  /**
   * Same contract as the other setters; null is allowed.
   */
  public abstract void setVm(@Nullable ImmerseItemViewModel vm);

  @Nullable
  public ImmerseItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ImmerseChildAudioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the (inflater, component) overload with the default component, so the view has
    // no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImmerseChildAudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImmerseChildAudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and builds the binding object for it.
    return ViewDataBinding.<ImmerseChildAudioFragmentBinding>inflateInternal(inflater, R.layout.immerse_child_audio_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImmerseChildAudioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the result carries no parent layout params.
    return ViewDataBinding.<ImmerseChildAudioFragmentBinding>inflateInternal(inflater, R.layout.immerse_child_audio_fragment, null, false, component);
  }

  public static ImmerseChildAudioFragmentBinding bind(@NonNull View view) {
    // The view must be the root of a hierarchy inflated from immerse_child_audio_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImmerseChildAudioFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this type; a view from another
    // layout fails here.
    return (ImmerseChildAudioFragmentBinding)bind(component, view, R.layout.immerse_child_audio_fragment);
  }
}
