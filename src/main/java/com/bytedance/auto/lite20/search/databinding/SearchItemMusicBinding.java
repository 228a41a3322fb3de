/*
 * Declares the typed view references and bindable variables for rows built from the
 * search_item_music layout. It also offers static inflate and bind helpers that return the binding
 * for that layout. Subclasses implement the three setters; the getters return whatever the setters
 * last stored.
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

public abstract class SearchItemMusicBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageView durationIcon;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageBg;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView playCount;

  /**
   * Written by the subclass setters and read back by getItem. Marking the binding dirty after a
   * change is the setter's job.
   */
  @Bindable
  protected ResultItem mItem;

  @Bindable
  protected Consumer mItemClick;

  @Bindable
  protected RecyclerView.ViewHolder mViewHolder;

  /**
   * View references arrive already cast from the mapped-binding array and stay fixed for the
   * binding's lifetime.
   */
  protected SearchItemMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorName, ImageView durationIcon, TextView durationText, ImageView image,
      CardView imageBg, TextView itemTitle, TextView playCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorName = authorName;
    this.durationIcon = durationIcon;
    this.durationText = durationText;
    this.image = image;
    this.imageBg = imageBg;
    this.itemTitle = itemTitle;
    this.playCount = playCount;
  }

  public abstract void setItem(@Nullable ResultItem item);

  public abstract void setItemClick(@Nullable Consumer itemClick);

  public abstract void setViewHolder(
      @Nullable RecyclerView.ViewHolder viewHolder);

  public ResultItem getItem() {
    return mItem;
  }

  public Consumer getItemClick() {
    return mItemClick;
  }

  public RecyclerView.ViewHolder getViewHolder() {
    return mViewHolder;
  }

  /**
   * When attachToRoot is false, the inflated row is not added to root, and root only supplies
   * layout parameters. This is the usual choice for a RecyclerView row.
   */
  @NonNull
  public static SearchItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchItemMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * These deprecated overloads take an explicit component. The non-deprecated helpers forward to
   * them with DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static SearchItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchItemMusicBinding>inflateInternal(inflater, R.layout.search_item_music, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchItemMusicBinding>inflateInternal(inflater, R.layout.search_item_music, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SearchItemMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view against the search_item_music layout id and casts the result
    // to this type.
    return (SearchItemMusicBinding)bind(component, view, R.layout.search_item_music);
  }
}
