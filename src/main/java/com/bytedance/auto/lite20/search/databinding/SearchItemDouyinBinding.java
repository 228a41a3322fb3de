/*
 * Abstract data-binding class for the search_item_douyin layout. It exposes seven views of that
 * layout as public final fields and holds three bindable variables: a ResultItem, a click consumer
 * and the RecyclerView holder. The subclass constructor passes the views in already located, and
 * the setters are abstract so the subclass can mark which bindings go stale. The component-free
 * inflate and bind overloads pass DataBindingUtil's default component to the deprecated ones.
 */
package com.bytedance.auto.lite20.search.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.data.ResultItem;

import java.util.function.Consumer;

public abstract class SearchItemDouyinBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor from the mapped bindings array, so it is
   * non-null for the binding's lifetime.
   */
  @NonNull
  public final ImageView authorImage;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageView image;

  /**
   * imageBg and likeIcon get no expressions in the implementation; they are mapped by id only so
   * callers can reach them.
   */
  @NonNull
  public final CardView imageBg;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeIcon;

  @Bindable
  protected ResultItem mItem;

  @Bindable
  protected Consumer mItemClick;

  @Bindable
  protected RecyclerView.ViewHolder mViewHolder;

  /**
   * The view parameters are taken in the same order as the fields, and each is assigned directly.
   */
  protected SearchItemDouyinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authorImage, TextView authorName, ImageView image, CardView imageBg,
      TextView itemTitle, TextView likeCount, ImageView likeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorImage = authorImage;
    this.authorName = authorName;
    this.image = image;
    this.imageBg = imageBg;
    this.itemTitle = itemTitle;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
  }

  @NonNull
  public static SearchItemDouyinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemDouyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal is generic here, so the result needs no cast.
    return ViewDataBinding.<SearchItemDouyinBinding>inflateInternal(inflater, R.layout.search_item_douyin, null, false, component);
  }

  @NonNull
  public static SearchItemDouyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemDouyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchItemDouyinBinding>inflateInternal(inflater, R.layout.search_item_douyin, root, attachToRoot, component);
  }

  public static SearchItemDouyinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemDouyinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from search_item_douyin, since the base bind resolves the
    // binding by that layout id.
    return (SearchItemDouyinBinding)bind(component, view, R.layout.search_item_douyin);
  }

  /**
   * Abstract so the implementation can set the item's dirty bit and request a rebind.
   */
  public abstract void setItem(@Nullable ResultItem item);

  @Nullable
  public ResultItem getItem() {
    return mItem;
  }

  public abstract void setItemClick(@Nullable Consumer itemClick);

  @Nullable
  public Consumer getItemClick() {
    return mItemClick;
  }

  public abstract void setViewHolder(@Nullable RecyclerView.ViewHolder viewHolder);

  @Nullable
  public RecyclerView.ViewHolder getViewHolder() {
    return mViewHolder;
  }
}
