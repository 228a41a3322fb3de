/*
 * Abstract base for the binding of the recommend screen layout: the constructor sets seven view
 * references once and exposes them as final fields, and no bindable variable is declared. All four
 * inflate overloads end in inflateInternal with home_fragment_recommend2, and the overloads
 * without a component pass DataBindingUtil's default component. bind expects a view already
 * inflated from that layout.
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
 * Holds the view references for home_fragment_recommend2: the player head (feed pager and
 * now-playing info) and the card grid inside the coordinate container.
 */
public abstract class HomeFragmentRecommend2Binding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cvHomeFeeder;

  /**
   * A host view for a fragment. The fragment itself is added through a FragmentManager, not
   * through this binding.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView fcHomeFeeder;

  /**
   * Like fcHomeFeeder, this only hosts a fragment; the binding does not place anything in it.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView fcHomeInfo;

  @NonNull
  public final com.bytedance.auto.lite20.main.recommend.widget.HorizontalCoordinateContainer hccHomeReco;

  @NonNull
  public final com.bytedance.auto.lite.base.ui.widget.LoadingStatusView lsvHomeFeeder;

  @NonNull
  public final com.bytedance.auto.lite.base.ui.widget.LoadingStatusView lsvHomeRecoRoot;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHomeRecommend2;

  /**
   * _localFieldCount is the number of observable fields a subclass watches. The view arguments
   * follow alphabetical field order.
   */
  protected HomeFragmentRecommend2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cvHomeFeeder,
      androidx.fragment.app.FragmentContainerView fcHomeFeeder,
      androidx.fragment.app.FragmentContainerView fcHomeInfo,
      com.bytedance.auto.lite20.main.recommend.widget.HorizontalCoordinateContainer hccHomeReco,
      com.bytedance.auto.lite.base.ui.widget.LoadingStatusView lsvHomeFeeder,
      com.bytedance.auto.lite.base.ui.widget.LoadingStatusView lsvHomeRecoRoot,
      androidx.recyclerview.widget.RecyclerView rvHomeRecommend2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvHomeFeeder = cvHomeFeeder;
    this.fcHomeFeeder = fcHomeFeeder;
    this.fcHomeInfo = fcHomeInfo;
    this.hccHomeReco = hccHomeReco;
    this.lsvHomeFeeder = lsvHomeFeeder;
    this.lsvHomeRecoRoot = lsvHomeRecoRoot;
    this.rvHomeRecommend2 = rvHomeRecommend2;
  }

  @NonNull
  public static HomeFragmentRecommend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component, so the result
    // is the same as passing that component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentRecommend2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached, and the layout params in its XML
    // are not applied to it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentRecommend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has an effect only when root is non-null; when it is true, the new view is
    // added to root.
    return ViewDataBinding.<HomeFragmentRecommend2Binding>inflateInternal(inflater, R.layout.home_fragment_recommend2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeFragmentRecommend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentRecommend2Binding>inflateInternal(inflater, R.layout.home_fragment_recommend2, null, false, component);
  }

  @NonNull
  public static HomeFragmentRecommend2Binding bind(@NonNull View view) {
    // view must be the root of a home_fragment_recommend2 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentRecommend2Binding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFragmentRecommend2Binding)bind(component, view, R.layout.home_fragment_recommend2);
  }
}
