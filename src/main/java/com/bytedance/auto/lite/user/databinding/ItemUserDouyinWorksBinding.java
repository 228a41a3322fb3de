/*
 * Declares the data-binding contract for the works item: four view fields plus two bindable
 * variables, content and position. Concrete subclasses implement the setters and refresh the
 * views, while the getters here just return what was last stored. The static inflate and bind
 * methods hand the layout id to ViewDataBinding, which creates the concrete binding. Overloads
 * without a component fall back to DataBindingUtil's default component.
 */
package com.bytedance.auto.lite.user.databinding;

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

import com.bytedance.auto.lite.dataentity.ugc.UgcContent;
import com.bytedance.auto.lite.user.R;

public abstract class ItemUserDouyinWorksBinding extends ViewDataBinding {
  public final View bottomGradient;

  public final ImageView imgDouyinWorks;

  public final ImageView imgLikeIcon;

  public final TextView tvLikeCount;

  /**
   * Holds the item's content. The concrete binding reads it when refreshing the cover image and
   * the count text.
   */
  @Bindable
  protected UgcContent mContent;

  @Bindable
  protected Integer mPosition;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. It is forwarded
   * unchanged to ViewDataBinding.
   */
  protected ItemUserDouyinWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomGradient, ImageView imgDouyinWorks, ImageView imgLikeIcon, TextView tvLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGradient = bottomGradient;
    this.imgDouyinWorks = imgDouyinWorks;
    this.imgLikeIcon = imgLikeIcon;
    this.tvLikeCount = tvLikeCount;
  }

  public abstract void setContent(@Nullable UgcContent content);

  @Nullable
  public UgcContent getContent() {
    return mContent;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ItemUserDouyinWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserDouyinWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserDouyinWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data-binding framework, which picks the
    // binding class registered for this layout id. The result is returned with this type.
    return ViewDataBinding.<ItemUserDouyinWorksBinding>inflateInternal(inflater, R.layout.item_user_douyin_works, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUserDouyinWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemUserDouyinWorksBinding>inflateInternal(inflater, R.layout.item_user_douyin_works, null, false, component);
  }

  public static ItemUserDouyinWorksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserDouyinWorksBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view was inflated from
    // item_user_douyin_works.
    return (ItemUserDouyinWorksBinding)bind(component, view, R.layout.item_user_douyin_works);
  }
}
