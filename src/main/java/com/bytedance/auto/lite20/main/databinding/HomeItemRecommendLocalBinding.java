/*
 * Declares the views and bindable variables of the local recommendation card layout, plus static
 * factories that inflate that layout or attach to a view already inflated from it. Subclasses
 * implement the setters and bind the views, while the getters return the stored fields.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard;

public abstract class HomeItemRecommendLocalBinding extends androidx.databinding.ViewDataBinding {
  @NonNull public final androidx.cardview.widget.CardView cvCardBgContainer;

  @NonNull public final ImageView ivCardBg;

  @NonNull public final ImageView ivCardLocation;

  @NonNull public final LinearLayout llCardLocation;

  @NonNull public final TextView tvCardLocation;

  @NonNull public final TextView tvCardSubtitle;

  @NonNull public final TextView tvCardTitle;

  @NonNull public final android.view.View vCardItemClickPerformer;

  @Bindable protected SuggestCard mItem;
  @Bindable protected int mPosition;
  @Bindable protected ItemClick mClick;

  /**
   * _localFieldCount is how many observables the subclass may register; the views arrive already
   * cast from the subclass's bindings array.
   */
  protected HomeItemRecommendLocalBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.cardview.widget.CardView cvCardBgContainer, ImageView ivCardBg,
      ImageView ivCardLocation, LinearLayout llCardLocation, TextView tvCardLocation,
      TextView tvCardSubtitle, TextView tvCardTitle, View vCardItemClickPerformer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCardBgContainer = cvCardBgContainer;
    this.ivCardBg = ivCardBg;
    this.ivCardLocation = ivCardLocation;
    this.llCardLocation = llCardLocation;
    this.tvCardLocation = tvCardLocation;
    this.tvCardSubtitle = tvCardSubtitle;
    this.tvCardTitle = tvCardTitle;
    this.vCardItemClickPerformer = vCardItemClickPerformer;
  }

  public abstract void setItem(@Nullable SuggestCard Item);

  @Nullable
  public SuggestCard getItem() {
    return mItem;
  }

  public abstract void setPosition(int Position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setClick(@Nullable ItemClick Click);

  @Nullable
  public ItemClick getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent, then delegates to the four-argument form.
   */
  @NonNull
  public static HomeItemRecommendLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates home_item_recommend_local under root, attaching it only if
   * attachToRoot is true, and returns the binding made for it.
   */
  @Deprecated
  @NonNull
  public static HomeItemRecommendLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding
            .<HomeItemRecommendLocalBinding>inflateInternal(inflater, com.bytedance.auto.lite20.main.R.layout.home_item_recommend_local, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is not attached and takes no layout params from
   * a parent.
   */
  @NonNull
  public static HomeItemRecommendLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeItemRecommendLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding
            .<HomeItemRecommendLocalBinding>inflateInternal(inflater, com.bytedance.auto.lite20.main.R.layout.home_item_recommend_local, null, false, component);
  }

  /**
   * For a view already inflated from home_item_recommend_local; the cast expects the binding that
   * belongs to that layout.
   */
  public static HomeItemRecommendLocalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeItemRecommendLocalBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeItemRecommendLocalBinding)bind(component, view, com.bytedance.auto.lite20.main.R.layout.home_item_recommend_local);
  }
}
