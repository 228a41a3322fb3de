/*
 * Base type for the binding of the author_include_author_tab layout, exposing its TabLayout and
 * ViewPager2 as final fields. The static inflate and bind methods create an instance for that
 * layout. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which call ViewDataBinding.inflateInternal or bind with the layout id. The
 * concrete subclass supplies the binding logic and finds the views.
 */
package com.bytedance.auto.lite.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.auto.lite.author.R;
import com.google.android.material.tabs.TabLayout;

public abstract class AuthorIncludeAuthorTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout authorTab;

  @NonNull
  public final ViewPager2 authorViewpager;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks. The views
   * arrive already found by the subclass.
   */
  protected AuthorIncludeAuthorTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout authorTab, ViewPager2 authorViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTab = authorTab;
    this.authorViewpager = authorViewpager;
  }

  @NonNull
  public static AuthorIncludeAuthorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthorIncludeAuthorTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AuthorIncludeAuthorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<AuthorIncludeAuthorTabBinding>inflateInternal(inflater, R.layout.author_include_author_tab, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AuthorIncludeAuthorTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AuthorIncludeAuthorTabBinding>inflateInternal(inflater, R.layout.author_include_author_tab, null, false, component);
  }

  public static AuthorIncludeAuthorTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthorIncludeAuthorTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Creates the binding for a view that is already inflated, resolved through this layout id.
    return (AuthorIncludeAuthorTabBinding)bind(component, view, R.layout.author_include_author_tab);
  }
}
