/*
 * Declares the typed binding for the author-info layout. It holds the avatar image, the divider,
 * the follow-status text and the name text, plus one bindable AuthorInfo input. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with immerse_author_info_layout, using the
 * given binding component or the default one. The bind overloads wrap a view that has already been
 * inflated. Subclasses implement setAuthInfo to store the value and schedule a rebind; getAuthInfo
 * only returns the stored field.
 */
package com.bytedance.auto.lite20.immerse.databinding;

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

import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.uishell.data.AuthorInfo;

public abstract class ImmerseAuthorInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView immerseAuthorAvatar;

  @NonNull
  public final TextView immerseAuthorDivider;

  @NonNull
  public final TextView immerseAuthorHasFollow;

  @NonNull
  public final TextView immerseAuthorName;

  /**
   * Holds whatever setAuthInfo last stored and may be null; getAuthInfo returns it unchanged,
   * including null before any set.
   */
  @Bindable
  protected AuthorInfo mAuthInfo;

  /**
   * The views arrive already resolved from the inflated hierarchy; the constructor only stores
   * them, so each field is set once and never reassigned.
   */
  protected ImmerseAuthorInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView immerseAuthorAvatar, TextView immerseAuthorDivider, TextView immerseAuthorHasFollow,
      TextView immerseAuthorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immerseAuthorAvatar = immerseAuthorAvatar;
    this.immerseAuthorDivider = immerseAuthorDivider;
    this.immerseAuthorHasFollow = immerseAuthorHasFollow;
    this.immerseAuthorName = immerseAuthorName;
  }

  public abstract void setAuthInfo(@Nullable AuthorInfo authInfo);

  @Nullable
  public AuthorInfo getAuthInfo() {
    return mAuthInfo;
  }

  @NonNull
  public static ImmerseAuthorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the (inflater, component) overload with the default component, so the result
    // has no parent and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImmerseAuthorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true the inflated view is
    // also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImmerseAuthorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and builds the binding object for it.
    return ViewDataBinding.<ImmerseAuthorInfoLayoutBinding>inflateInternal(inflater, R.layout.immerse_author_info_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImmerseAuthorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImmerseAuthorInfoLayoutBinding>inflateInternal(inflater, R.layout.immerse_author_info_layout, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from this same layout, or the cast below
   * fails.
   */
  public static ImmerseAuthorInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImmerseAuthorInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ImmerseAuthorInfoLayoutBinding)bind(component, view, R.layout.immerse_author_info_layout);
  }
}
