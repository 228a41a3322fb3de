/*
 * Declares the data-binding contract for a user search row: four views exposed to callers, and
 * four bindable variables (the result item, two click Consumers and the RecyclerView.ViewHolder)
 * whose setters a concrete subclass must implement. The static inflate and bind methods create an
 * instance from the search_item_user layout, either by inflating it or by wrapping a view already
 * inflated from it.
 */
package com.bytedance.auto.lite20.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite20.search.R;
import com.bytedance.auto.lite20.search.data.ResultItem;

import java.util.function.Consumer;

public abstract class SearchItemUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView followBtn;

  @NonNull
  public final TextView followerCount;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView userName;

  /**
   * Consumer called when the follow button is tapped. Both Consumers are raw types, so no argument
   * type is enforced at compile time.
   */
  @Bindable
  protected Consumer mFollowUser;

  @Bindable
  protected ResultItem mItem;

  @Bindable
  protected Consumer mItemClick;

  @Bindable
  protected RecyclerView.ViewHolder mViewHolder;

  /**
   * Views arrive already located and cast by the subclass, and this constructor only stores them.
   * _localFieldCount tells the base class how many observable fields it may watch.
   */
  protected SearchItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView followBtn, TextView followerCount, ImageView image, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followBtn = followBtn;
    this.followerCount = followerCount;
    this.image = image;
    this.userName = userName;
  }

  public abstract void setFollowUser(@Nullable Consumer FollowUser);

  public abstract void setItem(@Nullable ResultItem Item);

  public abstract void setItemClick(@Nullable Consumer ItemClick);

  public abstract void setViewHolder(@Nullable RecyclerView.ViewHolder ViewHolder);

  @Nullable
  public Consumer getFollowUser() {
    return mFollowUser;
  }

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
  public static SearchItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. attachToParent decides whether the row is
    // added right away, and a RecyclerView adapter has to pass false.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<SearchItemUserBinding>inflateInternal(inflater, R.layout.search_item_user, parent, attachToParent, component);
  }

  @NonNull
  public static SearchItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return ViewDataBinding.<SearchItemUserBinding>inflateInternal(inflater, R.layout.search_item_user, null, false, component);
  }

  public static SearchItemUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from search_item_user.
    return (SearchItemUserBinding)bind(component, view, R.layout.search_item_user);
  }
}
