/*
 * Holds typed handles for the author_item_author_video views and three bindable variables: a
 * FeedItemModel item, an int position and an ItemClick handler. Getters return the stored fields,
 * while the setters are abstract, so the concrete binding for each layout variant decides what to
 * rebind. Static inflate overloads build the row from its layout id through
 * ViewDataBinding.inflateInternal, and bind attaches to an existing row view. The overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
 * Base binding for one video row of the author page. Item, position and click are bindable
 * variables; the source icon is absent from some layout variants.
 */
public abstract class AuthorItemAuthorVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout authorVideoPlayRoot;

  @NonNull
  public final CardView cardVideoImg;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final TextView tvPlayNum;

  /**
   * Callers must null-check this before use.
   */
  @Nullable
  public final ImageView tvVideoSourceIcon;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVideoTitle;

  @Bindable
  protected FeedItemModel mItem;

  /**
   * A primitive, so it reads 0 until setPosition is called, which cannot be told apart from the
   * first row.
   */
  @Bindable
  protected int mPosition;

  /**
   * Null until setClick is called; getClick returns whatever was set, including null.
   */
  @Bindable
  protected ItemClick mClick;

  /**
   * Views arrive in alphabetical field order; a variant without the source icon passes null for
   * tvVideoSourceIcon.
   */
  protected AuthorItemAuthorVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout authorVideoPlayRoot, CardView cardVideoImg, ImageView imgBg, TextView tvPlayNum, ImageView tvVideoSourceIcon, TextView tvVideoTime, TextView tvVideoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorVideoPlayRoot = authorVideoPlayRoot;
    this.cardVideoImg = cardVideoImg;
    this.imgBg = imgBg;
    this.tvPlayNum = tvPlayNum;
    this.tvVideoSourceIcon = tvVideoSourceIcon;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoTitle = tvVideoTitle;
  }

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
  public static AuthorItemAuthorVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // For list rows, pass the list as root with attachToRoot false, so the row gets its layout
    // params and the list adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthorItemAuthorVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AuthorItemAuthorVideoBinding>inflateInternal(inflater, R.layout.author_item_author_video, root, attachToRoot, component);
  }

  @NonNull
  public static AuthorItemAuthorVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthorItemAuthorVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row root's layout width and height are not turned into LayoutParams
    // until it is added to a container.
    return ViewDataBinding.<AuthorItemAuthorVideoBinding>inflateInternal(inflater, R.layout.author_item_author_video, null, false, component);
  }

  public static AuthorItemAuthorVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthorItemAuthorVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (AuthorItemAuthorVideoBinding)bind(component, view, R.layout.author_item_author_video);
  }
}
