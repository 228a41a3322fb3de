/*
 * Declares the view fields and bindable variables for one row of an album play list: index, title,
 * duration, play count and a play-state icon. The static inflate and bind methods return a
 * concrete subclass chosen by the data binding library for this layout. That subclass's setters
 * store mItem, mPosition and mClick and schedule a rebind.
 */
package com.bytedance.auto.lite20.uishell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.uishell.R;
import com.bytedance.auto.lite20.uishell.adapter.PlayItem;

public abstract class UishellAlbumListItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline albumItemDivider;

  @NonNull
  public final ConstraintLayout albumPlayItemRoot;

  @NonNull
  public final TextView playListItemDuration;

  @NonNull
  public final TextView playListItemIndex;

  @NonNull
  public final TextView playListItemPlayCount;

  @NonNull
  public final ImageView playListItemPlayState;

  @NonNull
  public final TextView playListItemTitle;

  /**
   * The row's data; executeBindings derives every displayed value from it.
   */
  @Bindable
  protected PlayItem mItem;

  /**
   * Not displayed; it is passed back to the click handler together with the item.
   */
  @Bindable
  protected int mPosition;

  /**
   * Receives clicks on the row root view.
   */
  @Bindable
  protected ItemClick mClick;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected UishellAlbumListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline albumItemDivider, ConstraintLayout albumPlayItemRoot, TextView playListItemDuration,
      TextView playListItemIndex, TextView playListItemPlayCount, ImageView playListItemPlayState,
      TextView playListItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumItemDivider = albumItemDivider;
    this.albumPlayItemRoot = albumPlayItemRoot;
    this.playListItemDuration = playListItemDuration;
    this.playListItemIndex = playListItemIndex;
    this.playListItemPlayCount = playListItemPlayCount;
    this.playListItemPlayState = playListItemPlayState;
    this.playListItemTitle = playListItemTitle;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind rather than updating views
   * at once.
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

  /**
   * Uses the default DataBindingComponent from DataBindingUtil.
   */
  @NonNull
  public static UishellAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UishellAlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UishellAlbumListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overloads that take an explicit component; the overloads above forward here with
   * the default one.
   */
  @NonNull
  @Deprecated
  public static UishellAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.uishell_album_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UishellAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.uishell_album_list_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static UishellAlbumListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (UishellAlbumListItemBinding)bind(component, view, R.layout.uishell_album_list_item);
  }
}
