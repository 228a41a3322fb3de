/*
 * Abstract binding for the recommend addition card layout. It exposes the container, background,
 * shade and source images, the title and subtitle texts, and a plain View used as the click
 * target. It also declares the click, item and position variables that subclasses store through
 * the abstract setters. The static inflate and bind helpers pass
 * R.layout.home_item_recommend_addition to ViewDataBinding, and the shorter overloads fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.base.ui.ItemClick;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard;

public abstract class HomeItemRecommendAdditionBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvCardBgContainer;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final ImageView ivCardShade;

  @NonNull
  public final ImageView ivCardSource;

  @NonNull
  public final TextView tvCardSubtitle;

  @NonNull
  public final TextView tvCardTitle;

  /**
   * A View with no content that receives the card's clicks in the Impl subclass.
   */
  @NonNull
  public final View vCardItemClickPerformer;

  /**
   * Subclass setters are the only writers. Until they run, the getters return null, or 0 for
   * position.
   */
  @Bindable
  protected ItemClick mClick;

  @Bindable
  protected SuggestCard mItem;

  @Bindable
  protected int mPosition;

  /**
   * The seven views must be passed in this order. The Impl subclass passes 0 for _localFieldCount.
   */
  protected HomeItemRecommendAdditionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvCardBgContainer, ImageView ivCardBg, ImageView ivCardShade,
      ImageView ivCardSource, TextView tvCardSubtitle, TextView tvCardTitle,
      View vCardItemClickPerformer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCardBgContainer = cvCardBgContainer;
    this.ivCardBg = ivCardBg;
    this.ivCardShade = ivCardShade;
    this.ivCardSource = ivCardSource;
    this.tvCardSubtitle = tvCardSubtitle;
    this.tvCardTitle = tvCardTitle;
    this.vCardItemClickPerformer = vCardItemClickPerformer;
  }

  public abstract void setClick(@Nullable ItemClick click);

  @Nullable
  public ItemClick getClick() {
    return mClick;
  }

  public abstract void setItem(@Nullable SuggestCard item);

  @Nullable
  public SuggestCard getItem() {
    return mItem;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static HomeItemRecommendAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemRecommendAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeItemRecommendAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root. A null root means no parent layout params are
    // applied.
    return ViewDataBinding.<HomeItemRecommendAdditionBinding>inflateInternal(inflater, R.layout.home_item_recommend_addition, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeItemRecommendAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the root unattached.
    return ViewDataBinding.<HomeItemRecommendAdditionBinding>inflateInternal(inflater, R.layout.home_item_recommend_addition, null, false, component);
  }

  public static HomeItemRecommendAdditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeItemRecommendAdditionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from home_item_recommend_addition.
    return (HomeItemRecommendAdditionBinding)bind(component, view, R.layout.home_item_recommend_addition);
  }
}
