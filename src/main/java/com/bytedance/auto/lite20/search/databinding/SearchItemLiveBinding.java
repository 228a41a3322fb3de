/*
 * Abstract data-binding class for the search_item_live layout, which shows a live-stream result.
 * It exposes eight views of that layout as public final fields, among them the live state text and
 * a container for the viewer count. It holds three bindable variables: a DouyinLiveData item, a
 * click consumer and the RecyclerView holder. The constructor takes the located views in field
 * order, and the setters are abstract so a subclass decides how a new value marks views for
 * rebinding. The component-free inflate and bind overloads pass DataBindingUtil's default
 * component to the deprecated ones.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.data.DouyinLiveData;

import java.util.function.Consumer;

public abstract class SearchItemLiveBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor, so it stays the same view for the
   * binding's lifetime.
   */
  @NonNull
  public final ImageView authorImage;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageBg;

  @NonNull
  public final TextView itemTitle;

  /**
   * tvLiveState, tvLiveUserCount and its container are what this layout adds over the Douyin video
   * card, which has a like count and icon instead.
   */
  @NonNull
  public final TextView tvLiveState;

  @NonNull
  public final TextView tvLiveUserCount;

  /**
   * The container is typed LinearLayoutCompat, so the layout must declare that class for the
   * generated cast to hold.
   */
  @NonNull
  public final LinearLayoutCompat tvLiveUserCountContainer;

  /**
   * The item type is DouyinLiveData rather than the ResultItem used by the other search items, so
   * setVariable in an implementation must cast to this type.
   */
  @Bindable
  protected DouyinLiveData mItem;

  @Bindable
  protected Consumer mItemClick;

  @Bindable
  protected RecyclerView.ViewHolder mViewHolder;

  /**
   * _localFieldCount is the number of observable fields the base class watches, and the view
   * arguments follow the field order exactly.
   */
  protected SearchItemLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView authorImage, TextView authorName, ImageView image, CardView imageBg,
      TextView itemTitle, TextView tvLiveState, TextView tvLiveUserCount,
      LinearLayoutCompat tvLiveUserCountContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorImage = authorImage;
    this.authorName = authorName;
    this.image = image;
    this.imageBg = imageBg;
    this.itemTitle = itemTitle;
    this.tvLiveState = tvLiveState;
    this.tvLiveUserCount = tvLiveUserCount;
    this.tvLiveUserCountContainer = tvLiveUserCountContainer;
  }

  @NonNull
  public static SearchItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal is generic, so the result needs no cast; a null parent with attachToRoot
    // false returns a detached root.
    return ViewDataBinding.<SearchItemLiveBinding>inflateInternal(inflater, R.layout.search_item_live, null, false, component);
  }

  @NonNull
  public static SearchItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchItemLiveBinding>inflateInternal(inflater, R.layout.search_item_live, root, attachToRoot, component);
  }

  public static SearchItemLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from search_item_live, since the base bind resolves the
    // binding by that layout id.
    return (SearchItemLiveBinding)bind(component, view, R.layout.search_item_live);
  }

  /**
   * Abstract, leaving dirty-flag handling and rebind scheduling to the implementation.
   */
  public abstract void setItem(@Nullable DouyinLiveData item);

  @Nullable
  public DouyinLiveData getItem() {
    return mItem;
  }

  /**
   * The consumer's argument type is not fixed here; the caller must supply one that accepts what
   * the implementation passes.
   */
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
