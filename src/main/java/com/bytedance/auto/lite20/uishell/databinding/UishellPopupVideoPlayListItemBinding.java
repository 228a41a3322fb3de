/*
 * Declares the views and variables of a video playlist popup row, leaving setItem, setPosition and
 * setClick to a subclass that records changes and schedules a rebind. The subclass constructor
 * supplies the views once the layout has been inflated and mapped. The three @Bindable fields hold
 * the row's item, its index and its click handler. The static inflate and bind methods go through
 * ViewDataBinding, so the uishell_popup_video_play_list_item layout is created or attached with
 * either the default binding component or a given one.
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

public abstract class UishellPopupVideoPlayListItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView playListItemCover;

  @NonNull
  public final TextView playListItemDuration;

  @NonNull
  public final ImageView playListItemPlayState;

  @NonNull
  public final TextView playListItemPlayingTips;

  @NonNull
  public final TextView playListItemTitle;

  @NonNull
  public final View videoCenterBg;

  @NonNull
  public final ConstraintLayout xiguaVideoItemRoot;

  /**
   * The subclass reads these in its rebind and in its click callback. They are protected so the
   * subclass setters can write them directly.
   */
  @Bindable
  protected PlayItem mItem;

  @Bindable
  protected int mPosition;

  @Bindable
  protected ItemClick mClick;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views must come
   * in this exact order because the subclass passes them by position.
   */
  protected UishellPopupVideoPlayListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView playListItemCover, TextView playListItemDuration,
      ImageView playListItemPlayState, TextView playListItemPlayingTips, TextView playListItemTitle,
      View videoCenterBg, ConstraintLayout xiguaVideoItemRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playListItemCover = playListItemCover;
    this.playListItemDuration = playListItemDuration;
    this.playListItemPlayState = playListItemPlayState;
    this.playListItemPlayingTips = playListItemPlayingTips;
    this.playListItemTitle = playListItemTitle;
    this.videoCenterBg = videoCenterBg;
    this.xiguaVideoItemRoot = xiguaVideoItemRoot;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, rather than updating
   * views within the call.
   */
  public abstract void setItem(@Nullable PlayItem item);

  public abstract void setPosition(int position);

  public abstract void setClick(@Nullable ItemClick click);

  @Nullable
  public PlayItem getItem() {
    return mItem;
  }

  public int getPosition() {
    return mPosition;
  }

  @Nullable
  public ItemClick getClick() {
    return mClick;
  }

  @NonNull
  public static UishellPopupVideoPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UishellPopupVideoPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root. Either way, the binding for
    // the row is returned.
    return ViewDataBinding.<UishellPopupVideoPlayListItemBinding>inflateInternal(inflater, R.layout.uishell_popup_video_play_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static UishellPopupVideoPlayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UishellPopupVideoPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and no attach means no parent layout params are applied to the
    // row root.
    return ViewDataBinding.<UishellPopupVideoPlayListItemBinding>inflateInternal(inflater, R.layout.uishell_popup_video_play_list_item, null, false, component);
  }

  public static UishellPopupVideoPlayListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static UishellPopupVideoPlayListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The layout id is checked against it, and the
    // result is cast to this type.
    return (UishellPopupVideoPlayListItemBinding)bind(component, view, R.layout.uishell_popup_video_play_list_item);
  }
}
