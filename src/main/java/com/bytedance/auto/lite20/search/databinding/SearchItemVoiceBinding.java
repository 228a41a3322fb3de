/*
 * Declares the binding for a voice search row. It exposes six views to callers, including a
 * duration icon and text, a cover image inside a card and a source logo. It also holds three
 * bindable variables (a ResultItem, an item-click Consumer and a RecyclerView.ViewHolder) whose
 * setters a subclass implements. The static inflate and bind methods produce an instance from the
 * search_item_voice layout, and the getters return the protected fields directly.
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

public abstract class SearchItemVoiceBinding extends ViewDataBinding {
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
  public final ImageView sourceLogo;

  /**
   * Uses the same ResultItem type as the user row, so one data class backs both layouts.
   */
  @Bindable
  protected ResultItem mItem;

  @Bindable
  protected Consumer mItemClick;

  @Bindable
  protected RecyclerView.ViewHolder mViewHolder;

  /**
   * Views arrive already located and cast, and this constructor only stores them. _localFieldCount
   * goes to the base class as the number of observable fields to track.
   */
  protected SearchItemVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView durationIcon, TextView durationText, ImageView image, CardView imageBg,
      TextView itemTitle, ImageView sourceLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationIcon = durationIcon;
    this.durationText = durationText;
    this.image = image;
    this.imageBg = imageBg;
    this.itemTitle = itemTitle;
    this.sourceLogo = sourceLogo;
  }

  public abstract void setItem(@Nullable ResultItem Item);

  public abstract void setItemClick(@Nullable Consumer ItemClick);

  public abstract void setViewHolder(@Nullable RecyclerView.ViewHolder ViewHolder);

  @Nullable
  public ResultItem getItem() {
    return mItem;
  }

  @Nullable
  public Consumer getItemClick() {
    return mItemClick;
  }

  @Nullable
  public RecyclerView.ViewHolder getViewHolder() {
    return mViewHolder;
  }

  @NonNull
  public static SearchItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component; the parent supplies layout params even when
    // attachToParent is false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SearchItemVoiceBinding>inflateInternal(inflater, R.layout.search_item_voice, parent, attachToParent, component);
  }

  @NonNull
  public static SearchItemVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row root is not attached and gets no container layout
    // params.
    return ViewDataBinding.<SearchItemVoiceBinding>inflateInternal(inflater, R.layout.search_item_voice, null, false, component);
  }

  public static SearchItemVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from search_item_voice.
    return (SearchItemVoiceBinding)bind(component, view, R.layout.search_item_voice);
  }
}
