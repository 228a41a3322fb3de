/*
 * Declares the data-binding contract for one audio play-list row: six view references fixed at
 * construction and three bindable variables, the row's PlayItem, its position and a click handler.
 * Setters are abstract so a concrete subclass can record changes and schedule rebinding, while
 * getters return the stored fields. The static inflate and bind helpers all route to
 * ViewDataBinding with this row's layout id, and DataBindingUtil supplies the default binding
 * component when none is given.
 */
package com.bytedance.auto.lite20.uishell.databinding;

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

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.uishell.R;
import com.bytedance.auto.lite20.uishell.adapter.PlayItem;

public abstract class UishellPopupAudioPlayListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout audioPlayItemRoot;

  @NonNull
  public final CardView playListItemCover;

  @NonNull
  public final TextView playListItemIndex;

  @NonNull
  public final TextView playListItemPlayCount;

  @NonNull
  public final ImageView playListItemPlayState;

  @NonNull
  public final TextView playListItemTitle;

  /**
   * Written by the subclass setter; getItem returns whatever was last set, null included.
   */
  @Bindable
  protected PlayItem mItem;

  /**
   * Defaults to 0 until setPosition runs.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected ItemClick mClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; each
   * view argument is kept as a public final reference.
   */
  protected UishellPopupAudioPlayListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout audioPlayItemRoot, CardView playListItemCover,
      TextView playListItemIndex, TextView playListItemPlayCount, ImageView playListItemPlayState,
      TextView playListItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPlayItemRoot = audioPlayItemRoot;
    this.playListItemCover = playListItemCover;
    this.playListItemIndex = playListItemIndex;
    this.playListItemPlayCount = playListItemPlayCount;
    this.playListItemPlayState = playListItemPlayState;
    this.playListItemTitle = playListItemTitle;
  }

  /**
   * Left abstract so the concrete binding decides how a new item marks the views for update.
   */
  public abstract void setItem(@Nullable PlayItem item);

  @Nullable
  public PlayItem getItem() {
    return mItem;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setClick(@Nullable ItemClick click);

  @Nullable
  public ItemClick getClick() {
    return mClick;
  }

  @NonNull
  public static UishellPopupAudioPlayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the row is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UishellPopupAudioPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UishellPopupAudioPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and returns its binding, typed by the explicit
    // generic argument.
    return ViewDataBinding.<UishellPopupAudioPlayListItemBinding>inflateInternal(inflater, R.layout.uishell_popup_audio_play_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UishellPopupAudioPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UishellPopupAudioPlayListItemBinding>inflateInternal(inflater, R.layout.uishell_popup_audio_play_list_item, null, false, component);
  }

  /**
   * Binds an already-inflated row view using the default component.
   */
  public static UishellPopupAudioPlayListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UishellPopupAudioPlayListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on this layout id mapping to this binding type.
    return (UishellPopupAudioPlayListItemBinding)bind(component, view, R.layout.uishell_popup_audio_play_list_item);
  }
}
