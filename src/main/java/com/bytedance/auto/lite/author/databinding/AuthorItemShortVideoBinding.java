/*
 * Holds the views of the short-video cell and its three bindable variables, and offers the static
 * entry points that inflate or bind its layout. The concrete subclasses shown (the default and
 * portrait variants) implement the setters, which write the protected fields that the getters here
 * return. Every inflate and bind overload ends in a ViewDataBinding helper with
 * R.layout.author_item_short_video, which returns the binding the library creates for that layout.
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

/**
 * Base binding for one short video of the author page grid. Item, position and click are bindable
 * variables.
 */
public abstract class AuthorItemShortVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout authorShortVideoRoot;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final CardView cardShort;

  @NonNull
  public final ImageView imgShort;

  @NonNull
  public final ImageView imgShortDig;

  @NonNull
  public final TextView tvShortDiggCount;

  /**
   * Protected so that subclass setters write it directly; it may be null, and the click callback
   * passes it on as it is.
   */
  @Bindable
  protected FeedItemModel mItem;

  /**
   * Stays 0 until setPosition is called, so a click before that reports position 0.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected ItemClick mClick;

  /**
   * The views arrive already resolved from the subclass's mapped bindings array; the local field
   * count is the number of observed fields, and both subclasses pass 0.
   */
  protected AuthorItemShortVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout authorShortVideoRoot, View bottomGradient, CardView cardShort, ImageView imgShort, ImageView imgShortDig, TextView tvShortDiggCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorShortVideoRoot = authorShortVideoRoot;
    this.bottomGradient = bottomGradient;
    this.cardShort = cardShort;
    this.imgShort = imgShort;
    this.imgShortDig = imgShortDig;
    this.tvShortDiggCount = tvShortDiggCount;
  }

  /**
   * Each implementation stores the value, sets its dirty bit, notifies the property change and
   * requests a rebind.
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

  public abstract void setClick(@Nullable ItemClick click);

  @Nullable
  public ItemClick getClick() {
    return mClick;
  }

  @NonNull
  public static AuthorItemShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthorItemShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AuthorItemShortVideoBinding>inflateInternal(inflater, R.layout.author_item_short_video, root, attachToRoot, component);
  }

  @NonNull
  public static AuthorItemShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthorItemShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned detached and the caller
    // must add it.
    return ViewDataBinding.<AuthorItemShortVideoBinding>inflateInternal(inflater, R.layout.author_item_short_video, null, false, component);
  }

  public static AuthorItemShortVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthorItemShortVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return (AuthorItemShortVideoBinding)bind(component, view, R.layout.author_item_short_video);
  }
}
