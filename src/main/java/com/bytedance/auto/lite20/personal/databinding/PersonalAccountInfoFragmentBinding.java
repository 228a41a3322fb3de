/*
 * Declares the data-binding contract for the account info screen. It exposes eleven view fields,
 * filled from the generated subclass's constructor, and the bindable view-model field mVm. The
 * static inflate and bind factories pass the personal_account_info_fragment layout id and a
 * binding component to ViewDataBinding. The data binding library then picks the concrete
 * implementation for that layout, and the implementation schedules view updates whenever the view
 * model is set.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.personal.vm.AccountInfoViewModel;

/**
 * Abstract, so the library's generated subclass supplies setVm and the expression evaluation;
 * callers use this type.
 */
public abstract class PersonalAccountInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btAction;

  @NonNull
  public final Barrier commentsBarrier;

  @NonNull
  public final View fansBtn;

  @NonNull
  public final View followingBtn;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnloginComment;

  /**
   * Stays null until setVm runs; only the subclass writes it, and getVm simply reads it back.
   */
  @Bindable
  protected AccountInfoViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass will track; the
   * implementation passes 2, one for each LiveData it watches.
   */
  protected PersonalAccountInfoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btAction, Barrier commentsBarrier, View fansBtn,
      View followingBtn, ImageView ivAvatar, TextView tvFans, TextView tvFansCount,
      TextView tvFollowing, TextView tvFollowingCount, TextView tvName,
      TextView tvUnloginComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAction = btAction;
    this.commentsBarrier = commentsBarrier;
    this.fansBtn = fansBtn;
    this.followingBtn = followingBtn;
    this.ivAvatar = ivAvatar;
    this.tvFans = tvFans;
    this.tvFansCount = tvFansCount;
    this.tvFollowing = tvFollowing;
    this.tvFollowingCount = tvFollowingCount;
    this.tvName = tvName;
    this.tvUnloginComment = tvUnloginComment;
  }

  /**
   * Abstract so that the implementation can mark its bindings dirty and request a rebind whenever
   * the view model changes.
   */
  public abstract void setVm(@Nullable AccountInfoViewModel vm);

  @Nullable
  public AccountInfoViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PersonalAccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever DataBindingUtil has registered globally, which may be
    // null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalAccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attach; inflateInternal returns the layout-specific binding,
    // which is cast to this type.
    return ViewDataBinding.<PersonalAccountInfoFragmentBinding>inflateInternal(inflater, R.layout.personal_account_info_fragment,
      null, false, component);
  }

  @NonNull
  public static PersonalAccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload with the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonalAccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // If attachToRoot is true the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<PersonalAccountInfoFragmentBinding>inflateInternal(inflater, R.layout.personal_account_info_fragment,
      root, attachToRoot, component);
  }

  @NonNull
  public static PersonalAccountInfoFragmentBinding bind(@NonNull View view) {
    // The view must already be the root of a personal_account_info_fragment layout; otherwise the
    // library cannot bind it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalAccountInfoFragmentBinding bind(@NonNull View view, Object component) {
    // The layout id lets the library pick the matching generated binding class, and the result is
    // cast to this type.
    return (PersonalAccountInfoFragmentBinding)bind(component, view, R.layout.personal_account_info_fragment);
  }
}
