/*
 * Declares the typed view references and bindable variables for rows built from the
 * search_item_poi layout, and offers static inflate and bind helpers returning this binding type.
 * A subclass implements setItem, setItemClick and setViewHolder and refreshes the views. The
 * getters return the values those setters last stored.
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
import com.bytedance.auto.lite20.search.data.PoiSearchItem;

import java.util.function.Consumer;

public abstract class SearchItemPoiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageBg;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView poiDesc;

  @NonNull
  public final TextView poiDistance;

  @NonNull
  public final TextView poiDistrict;

  @NonNull
  public final ImageView poiIcon;

  /**
   * Holds the row's point-of-interest item as last set by the subclass setter; getItem reads it
   * back unchanged.
   */
  @Bindable
  protected PoiSearchItem mItem;

  @Bindable
  protected Consumer mItemClick;

  @Bindable
  protected RecyclerView.ViewHolder mViewHolder;

  /**
   * Each view reference is stored once here and cannot be reassigned, so the subclass updates only
   * the contents of these views.
   */
  protected SearchItemPoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, CardView imageBg, TextView itemTitle, TextView poiDesc, TextView poiDistance,
      TextView poiDistrict, ImageView poiIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageBg = imageBg;
    this.itemTitle = itemTitle;
    this.poiDesc = poiDesc;
    this.poiDistance = poiDistance;
    this.poiDistrict = poiDistrict;
    this.poiIcon = poiIcon;
  }

  public abstract void setItem(@Nullable PoiSearchItem item);

  public abstract void setItemClick(@Nullable Consumer itemClick);

  public abstract void setViewHolder(
      @Nullable RecyclerView.ViewHolder viewHolder);

  public PoiSearchItem getItem() {
    return mItem;
  }

  public Consumer getItemClick() {
    return mItemClick;
  }

  public RecyclerView.ViewHolder getViewHolder() {
    return mViewHolder;
  }

  /**
   * With attachToRoot false, the row is not added to root, which only supplies layout parameters,
   * as a RecyclerView row needs.
   */
  @NonNull
  public static SearchItemPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchItemPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchItemPoiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overloads that take an explicit component. The plain helpers above forward here
   * with DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static SearchItemPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchItemPoiBinding>inflateInternal(inflater, R.layout.search_item_poi, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchItemPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchItemPoiBinding>inflateInternal(inflater, R.layout.search_item_poi, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SearchItemPoiBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view against the search_item_poi layout id and casts the result to
    // this type.
    return (SearchItemPoiBinding)bind(component, view, R.layout.search_item_poi);
  }
}
