/*
 * Abstract binding for the category video card layout. It holds final references to the card
 * container, the background and logo images and the title and subtitle texts, plus three bindable
 * variables (click handler, card item, position) that subclasses store through the abstract
 * setters. The static inflate and bind helpers pass R.layout.home_item_category_video to
 * ViewDataBinding, so the object returned is whichever binding class the library maps to that
 * layout. The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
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

public abstract class HomeItemCategoryVideoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvCardBgContainer;

  @NonNull
  public final ImageView ivCardBg;

  @NonNull
  public final ImageView ivCardLogo;

  @NonNull
  public final TextView tvCardSubtitle;

  @NonNull
  public final TextView tvCardTitle;

  /**
   * These three fields are written only by the subclass setters, so the getters return the last
   * value set, or null (0 for position) before any set.
   */
  @Bindable
  protected ItemClick mClick;

  @Bindable
  protected SuggestCard mItem;

  @Bindable
  protected int mPosition;

  /**
   * The view arguments must arrive in this parameter order. _localFieldCount goes to
   * ViewDataBinding, and the Impl subclasses pass 0 because they observe no fields.
   */
  protected HomeItemCategoryVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvCardBgContainer, ImageView ivCardBg, ImageView ivCardLogo,
      TextView tvCardSubtitle, TextView tvCardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvCardBgContainer = cvCardBgContainer;
    this.ivCardBg = ivCardBg;
    this.ivCardLogo = ivCardLogo;
    this.tvCardSubtitle = tvCardSubtitle;
    this.tvCardTitle = tvCardTitle;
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
  public static HomeItemCategoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemCategoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeItemCategoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With root null, no parent layout
    // params are applied.
    return ViewDataBinding.<HomeItemCategoryVideoBinding>inflateInternal(inflater, R.layout.home_item_category_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeItemCategoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view somewhere
    // itself.
    return ViewDataBinding.<HomeItemCategoryVideoBinding>inflateInternal(inflater, R.layout.home_item_category_video, null, false, component);
  }

  public static HomeItemCategoryVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeItemCategoryVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from home_item_category_video.
    return (HomeItemCategoryVideoBinding)bind(component, view, R.layout.home_item_category_video);
  }
}
