/*
 * Declares the data-binding contract for one motor play-list row. It holds seven view references,
 * among them a duration label, a playing-tips label and a centre background view, plus bindable
 * item, position and click variables. The variable setters are abstract and the getters return the
 * protected fields. Every inflate and bind overload ends in ViewDataBinding with the
 * uishell_popup_motor_play_list_item layout, using DataBindingUtil's default component when none
 * is given.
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

public abstract class UishellPopupMotorPlayListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout motorItemRoot;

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

  /**
   * Holds the PlayItem last passed to setItem; null until one is set.
   */
  @Bindable
  protected PlayItem mItem;

  /**
   * Defaults to 0 before setPosition is called.
   */
  @Bindable
  protected int mPosition;

  /**
   * May stay null, in which case getClick returns null.
   */
  @Bindable
  protected ItemClick mClick;

  /**
   * Arguments must arrive in the order the subclass maps them, since swapping two TextViews of the
   * same type here would bind the wrong labels without any error.
   */
  protected UishellPopupMotorPlayListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout motorItemRoot, CardView playListItemCover,
      TextView playListItemDuration, ImageView playListItemPlayState,
      TextView playListItemPlayingTips, TextView playListItemTitle, View videoCenterBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.motorItemRoot = motorItemRoot;
    this.playListItemCover = playListItemCover;
    this.playListItemDuration = playListItemDuration;
    this.playListItemPlayState = playListItemPlayState;
    this.playListItemPlayingTips = playListItemPlayingTips;
    this.playListItemTitle = playListItemTitle;
    this.videoCenterBg = videoCenterBg;
  }

  /**
   * Abstract so the concrete binding controls how an item change is recorded and applied to views.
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
  public static UishellPopupMotorPlayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that takes a component, creating the row detached with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UishellPopupMotorPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and attachToRoot decides whether the row is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UishellPopupMotorPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of the generic inflateInternal call.
    return ViewDataBinding.<UishellPopupMotorPlayListItemBinding>inflateInternal(inflater, R.layout.uishell_popup_motor_play_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UishellPopupMotorPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UishellPopupMotorPlayListItemBinding>inflateInternal(inflater, R.layout.uishell_popup_motor_play_list_item, null, false, component);
  }

  public static UishellPopupMotorPlayListItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UishellPopupMotorPlayListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from the motor row layout.
    return (UishellPopupMotorPlayListItemBinding)bind(component, view, R.layout.uishell_popup_motor_play_list_item);
  }
}
