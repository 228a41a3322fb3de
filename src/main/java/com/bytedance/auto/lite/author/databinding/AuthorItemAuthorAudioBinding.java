/*
 * Base type for the binding of one audio item row in the author list. It holds nine view
 * references from author_item_author_audio and three bindable variables: the FeedItemModel item,
 * its int position and an ItemClick handler. The variables are read through the getters here but
 * set only through the subclass's setters, which record the value and schedule a rebind. The
 * static inflate and bind methods create instances for that layout, with the shorter overloads
 * filling in DataBindingUtil's default component.
 */
package com.bytedance.auto.lite.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.author.R;
import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.uishell.data.FeedItemModel;

public abstract class AuthorItemAuthorAudioBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout authorAudioPlayRoot;

  @NonNull
  public final ImageView authorAudioSourceIcon;

  @NonNull
  public final TextView authorAudioSubTitle;

  @NonNull
  public final ImageView authorZipIndicator;

  @NonNull
  public final CardView cardImg;

  @NonNull
  public final ImageView imgAuthorAudio;

  @NonNull
  public final ImageView ivImageClock;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvPlayDuration;

  @Bindable
  protected FeedItemModel mItem;

  /**
   * Stays 0 until setPosition is called. It is the value handed to the click handler.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected ItemClick mClick;

  /**
   * The root layout is passed as authorAudioPlayRoot, the view that receives the click listener in
   * the subclass.
   */
  protected AuthorItemAuthorAudioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout authorAudioPlayRoot, ImageView authorAudioSourceIcon,
      TextView authorAudioSubTitle, ImageView authorZipIndicator, CardView cardImg,
      ImageView imgAuthorAudio, ImageView ivImageClock, TextView tvAudioTitle,
      TextView tvPlayDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorAudioPlayRoot = authorAudioPlayRoot;
    this.authorAudioSourceIcon = authorAudioSourceIcon;
    this.authorAudioSubTitle = authorAudioSubTitle;
    this.authorZipIndicator = authorZipIndicator;
    this.cardImg = cardImg;
    this.imgAuthorAudio = imgAuthorAudio;
    this.ivImageClock = ivImageClock;
    this.tvAudioTitle = tvAudioTitle;
    this.tvPlayDuration = tvPlayDuration;
  }

  /**
   * Abstract so the subclass can mark the item dirty and request a rebind as well as store it.
   */
  public abstract void setItem(@Nullable FeedItemModel item);

  @Nullable
  public FeedItemModel getItem() {
    return mItem;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static AuthorItemAuthorAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthorItemAuthorAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthorItemAuthorAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates author_item_author_audio and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<AuthorItemAuthorAudioBinding>inflateInternal(inflater, R.layout.author_item_author_audio, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AuthorItemAuthorAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AuthorItemAuthorAudioBinding>inflateInternal(inflater, R.layout.author_item_author_audio, null, false, component);
  }

  public static AuthorItemAuthorAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthorItemAuthorAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (AuthorItemAuthorAudioBinding)bind(component, view, R.layout.author_item_author_audio);
  }

  /**
   * Sets the handler called when the row is tapped. With a null handler, the subclass ignores
   * taps.
   */
  public abstract void setClick(@Nullable ItemClick click);

  @Nullable
  public ItemClick getClick() {
    return mClick;
  }
}
