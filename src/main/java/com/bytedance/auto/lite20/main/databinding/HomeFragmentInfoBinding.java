/*
 * Declares the view fields and bindable variables for the home info layout, plus the static entry
 * points that inflate or bind it. Every inflate overload ends in inflateInternal with
 * R.layout.home_fragment_info, and bind casts the library's lookup result. The setters that react
 * to new variable values are left abstract for a subclass, so the getters here only return the
 * last value stored.
 */
package com.bytedance.auto.lite20.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.main.R;
import com.bytedance.auto.lite20.main.home.HomeViewModel;
import com.bytedance.auto.lite20.uishell.play.player.PlayViewModel;
import com.bytedance.auto.lite20.uishell.ui.widget.AlbumTagView;
import com.bytedance.auto.lite20.uishell.ui.widget.PlayerErrorView;

public abstract class HomeFragmentInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final AlbumTagView homeAlbumView;

  @NonNull
  public final View immerseBottomMask;

  @NonNull
  public final ImageView ivHomeInfoImmerse;

  @NonNull
  public final ImageView ivHomeInfoMore;

  @NonNull
  public final PlayerErrorView pevHomeInfo;

  @NonNull
  public final ProgressBar sbHomeInfoProgress;

  @NonNull
  public final TextView tvHomeInfoCountDownToFeed;

  @NonNull
  public final TextView tvHomeInfoTitle;

  @NonNull
  public final View vHomeInfoCountDownLayer;

  /**
   * The subclass setters store into these fields and also mark the binding dirty. Assigning the
   * fields directly would skip the rebind.
   */
  @Bindable
  protected String mCollectionName;

  @Bindable
  protected HomeViewModel mVmHome;

  @Bindable
  protected PlayViewModel mVmPlayer;

  /**
   * _localFieldCount tells the base class how many observed fields to track. The view arguments
   * are the ones the mapping step found; they are assigned once here and never replaced.
   */
  protected HomeFragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInfo, AlbumTagView homeAlbumView, View immerseBottomMask,
      ImageView ivHomeInfoImmerse, ImageView ivHomeInfoMore, PlayerErrorView pevHomeInfo,
      ProgressBar sbHomeInfoProgress, TextView tvHomeInfoCountDownToFeed, TextView tvHomeInfoTitle,
      View vHomeInfoCountDownLayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInfo = clInfo;
    this.homeAlbumView = homeAlbumView;
    this.immerseBottomMask = immerseBottomMask;
    this.ivHomeInfoImmerse = ivHomeInfoImmerse;
    this.ivHomeInfoMore = ivHomeInfoMore;
    this.pevHomeInfo = pevHomeInfo;
    this.sbHomeInfoProgress = sbHomeInfoProgress;
    this.tvHomeInfoCountDownToFeed = tvHomeInfoCountDownToFeed;
    this.tvHomeInfoTitle = tvHomeInfoTitle;
    this.vHomeInfoCountDownLayer = vHomeInfoCountDownLayer;
  }

  public abstract void setCollectionName(@Nullable String collectionName);

  @Nullable
  public String getCollectionName() {
    return mCollectionName;
  }

  public abstract void setVmHome(@Nullable HomeViewModel vmHome);

  @Nullable
  public HomeViewModel getVmHome() {
    return mVmHome;
  }

  public abstract void setVmPlayer(@Nullable PlayViewModel vmPlayer);

  @Nullable
  public PlayViewModel getVmPlayer() {
    return mVmPlayer;
  }

  @NonNull
  public static HomeFragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot false, the
    // view gets root's layout parameters but is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentInfoBinding>inflateInternal(inflater, R.layout.home_fragment_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeFragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentInfoBinding>inflateInternal(inflater, R.layout.home_fragment_info, null, false, component);
  }

  @NonNull
  public static HomeFragmentInfoBinding bind(@NonNull View view) {
    // The view must come from the home_fragment_info layout, because the lookup is keyed on that
    // layout ID.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFragmentInfoBinding)bind(component, view, R.layout.home_fragment_info);
  }
}
