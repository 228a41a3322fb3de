/*
 * Declares the album result row's binding: six view references and three bindable variables (a
 * ResultItem, a Consumer for clicks and a RecyclerView.ViewHolder) with getters, while the setters
 * are left abstract for the concrete binding. Every static inflate and bind method targets the
 * search_item_album layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.data.ResultItem;

import java.util.function.Consumer;

public abstract class SearchItemAlbumBinding extends ViewDataBinding {
  public final ImageView albumIcon;

  public final TextView albumText;

  public final ImageView image;

  public final CardView imageBg;

  public final TextView itemTitle;

  public final ImageView sourceLogo;

  /**
   * These fields are read by the getters. The concrete setters also mark dirty bits and request a
   * rebind, so values should be assigned through the setters.
   */
  @Bindable
  protected ResultItem mItem;

  @Bindable
  protected Consumer mItemClick;

  @Bindable
  protected RecyclerView.ViewHolder mViewHolder;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already cast from the mapped bindings array.
   */
  protected SearchItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView albumIcon, TextView albumText, ImageView image, CardView imageBg,
      TextView itemTitle, ImageView sourceLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumIcon = albumIcon;
    this.albumText = albumText;
    this.image = image;
    this.imageBg = imageBg;
    this.itemTitle = itemTitle;
    this.sourceLogo = sourceLogo;
  }

  public abstract void setItem(ResultItem item);

  public abstract void setItemClick(Consumer itemClick);

  public abstract void setViewHolder(RecyclerView.ViewHolder viewHolder);

  public ResultItem getItem() {
    return mItem;
  }

  public Consumer getItemClick() {
    return mItemClick;
  }

  public RecyclerView.ViewHolder getViewHolder() {
    return mViewHolder;
  }

  public static SearchItemAlbumBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SearchItemAlbumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated entry points take an explicit binding component; the overloads above supply the
   * default one.
   */
  @Deprecated
  public static SearchItemAlbumBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (SearchItemAlbumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_item_album, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static SearchItemAlbumBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent, so the root view is not attached and gets no layout params from a
    // parent.
    return (SearchItemAlbumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_item_album, null, false, bindingComponent);
  }

  public static SearchItemAlbumBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemAlbumBinding bind(View view, Object bindingComponent) {
    // Binds an already inflated view; the cast holds only if that view came from
    // search_item_album.
    return (SearchItemAlbumBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.search_item_album);
  }
}
