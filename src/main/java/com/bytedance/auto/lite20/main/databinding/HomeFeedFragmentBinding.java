/*
 * Abstract binding for home_feed_fragment that exposes its ViewPager2 as vpHomeFeed and offers
 * static ways to inflate the layout or bind an already inflated view. Overloads without a
 * component use DataBindingUtil's default one; all of them end in the data binding library keyed
 * on R.layout.home_feed_fragment.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.R;

/**
 * Holds the view references for home_feed_fragment (the earlier feed page).
 */
public abstract class HomeFeedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpHomeFeed;

  /**
   * The pager arrives already cast from the subclass's mapped array; _localFieldCount is the
   * number of observed fields, which the subclass passes as 0.
   */
  protected HomeFeedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 vpHomeFeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpHomeFeed = vpHomeFeed;
  }

  @NonNull
  public static HomeFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned root is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFeedFragmentBinding>inflateInternal(inflater, R.layout.home_feed_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so layout_ attributes on the root element are not
    // applied.
    return ViewDataBinding.<HomeFeedFragmentBinding>inflateInternal(inflater, R.layout.home_feed_fragment, null, false, component);
  }

  @NonNull
  public static HomeFeedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFeedFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns the binding registered for home_feed_fragment.
    return (HomeFeedFragmentBinding)bind(component, view, R.layout.home_feed_fragment);
  }
}
