/*
 * Declares the seven view references and the three bindable variables of the home_item_card_square
 * layout, plus the static inflate and bind entry points. The variables are item, a SuggestCard;
 * position, an int; and click, an ItemClick. Their setters are abstract, so the concrete binding
 * decides how a new value is stored and rebound, while the getters only read the protected fields.
 * Each factory overload ends in a ViewDataBinding call keyed by R.layout.home_item_card_square,
 * which builds the concrete subclass.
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
 * Holds the view references and variables of home_item_card_square, a card of the folder card list.
 */
public abstract class HomeItemCardSquareBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cvCardBgContainer;

  @NonNull
  public final android.widget.ImageView ivCardBg;

  @NonNull
  public final android.widget.ImageView ivCardHotBadge;

  @NonNull
  public final android.widget.ImageView ivCardPlay;

  @NonNull
  public final android.widget.ImageView ivCardSource;

  @NonNull
  public final android.widget.TextView tvCardTitle;

  @NonNull
  public final android.view.View vCardItemClickPerformer;

  @Bindable
  protected com.bytedance.auto.lite20.main.suggest.data.SuggestCard mItem;

  /**
   * A primitive int, so it never holds null; getPosition returns 0 until a position is set.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected com.bytedance.auto.lite.base.ui.ItemClick mClick;

  /**
   * _localFieldCount is how many observable fields the subclass watches. Subclasses pass the seven
   * views in this parameter order.
   */
  protected HomeItemCardSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cvCardBgContainer,
      android.widget.ImageView ivCardBg,
      android.widget.ImageView ivCardHotBadge,
      android.widget.ImageView ivCardPlay,
      android.widget.ImageView ivCardSource,
      android.widget.TextView tvCardTitle,
      android.view.View vCardItemClickPerformer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCardBgContainer = cvCardBgContainer;
    this.ivCardBg = ivCardBg;
    this.ivCardHotBadge = ivCardHotBadge;
    this.ivCardPlay = ivCardPlay;
    this.ivCardSource = ivCardSource;
    this.tvCardTitle = tvCardTitle;
    this.vCardItemClickPerformer = vCardItemClickPerformer;
  }

  /**
   * getItem reads mItem directly. An implementation that does not assign mItem leaves getItem
   * returning the old value.
   */
  public abstract void setItem(@Nullable com.bytedance.auto.lite20.main.suggest.data.SuggestCard item);

  @Nullable
  public com.bytedance.auto.lite20.main.suggest.data.SuggestCard getItem() {
    return mItem;
  }

  public abstract void setPosition(int position);

  /**
   * Example: before any setPosition call this returns 0, the int default.
   */
  public int getPosition() {
    return mPosition;
  }

  public abstract void setClick(@Nullable com.bytedance.auto.lite.base.ui.ItemClick click);

  @Nullable
  public com.bytedance.auto.lite.base.ui.ItemClick getClick() {
    return mClick;
  }

  @NonNull
  public static HomeItemCardSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false is the usual choice for list items, since the list attaches the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemCardSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeItemCardSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeItemCardSquareBinding>inflateInternal(inflater, R.layout.home_item_card_square, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeItemCardSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The item view is inflated without a parent, so no parent layout params are applied.
    return ViewDataBinding.<HomeItemCardSquareBinding>inflateInternal(inflater, R.layout.home_item_card_square, null, false, component);
  }

  @NonNull
  public static HomeItemCardSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeItemCardSquareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so the result can be cast to this type.
    return (HomeItemCardSquareBinding)bind(component, view, R.layout.home_item_card_square);
  }
}
