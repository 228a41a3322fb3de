/*
 * Declares the views and bindable variables of the recommend-feed card layout, plus the static
 * factories that produce its binding. The view fields are fixed at construction. The item,
 * position, click and vm values live in protected fields whose setters are abstract, so a subclass
 * decides how a change becomes a view update. Every inflate and bind overload ends in
 * ViewDataBinding with R.layout.home_item_recommend_feed. Overloads without a component argument
 * pass DataBindingUtil's default component.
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
import com.bytedance.auto.lite.base.ui.widget.skip.SpinKitView;
import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.suggest.data.SuggestCard;
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel;

public abstract class HomeItemRecommendFeedBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvCardBgContainer;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final ImageView ivCardRecommendConfig;

  @NonNull
  public final ImageView ivCardRecommendSelect;

  @NonNull
  public final SpinKitView skv;

  @NonNull
  public final TextView tvCardSubtitle;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final View vCardItemClickPerformer;

  /**
   * The bindable fields are written only by subclass setters. The getters below return the stored
   * value, so a getter shows the last value set even before the next rebind has run.
   */
  @Bindable
  protected ItemClick mClick;

  @Bindable
  protected SuggestCard mItem;

  @Bindable
  protected int mPosition;

  @Bindable
  protected PlayViewModel mVm;

  protected HomeItemRecommendFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvCardBgContainer, ImageView ivCardBg, ImageView ivCardRecommendConfig,
      ImageView ivCardRecommendSelect, SpinKitView skv, TextView tvCardSubtitle,
      TextView tvCardTitle, View vCardItemClickPerformer) {
    // _localFieldCount tells the base class how many observed-field slots the subclass uses in
    // onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCardBgContainer = cvCardBgContainer;
    this.ivCardBg = ivCardBg;
    this.ivCardRecommendConfig = ivCardRecommendConfig;
    this.ivCardRecommendSelect = ivCardRecommendSelect;
    this.skv = skv;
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

  public abstract void setVm(@Nullable PlayViewModel vm);

  @Nullable
  public PlayViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static HomeItemRecommendFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. attachToRoot decides
    // whether the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemRecommendFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload at the next step, which passes a null parent and false, so the
    // caller must add the returned root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeItemRecommendFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeItemRecommendFeedBinding>inflateInternal(inflater, R.layout.home_item_recommend_feed, null, false, component);
  }

  @NonNull
  @Deprecated
  public static HomeItemRecommendFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeItemRecommendFeedBinding>inflateInternal(inflater, R.layout.home_item_recommend_feed, root, attachToRoot, component);
  }

  @NonNull
  public static HomeItemRecommendFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeItemRecommendFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (HomeItemRecommendFeedBinding)bind(component, view, R.layout.home_item_recommend_feed);
  }
}
