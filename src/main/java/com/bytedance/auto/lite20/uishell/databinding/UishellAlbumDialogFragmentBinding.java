/*
 * Declares the binding for the album dialog layout. It exposes the cover, divider, subscribe
 * button, loading view, refresh layout, list and title, plus two bindable variables: the album
 * name and an AlbumDialogViewModel. The static factories all route through ViewDataBinding with
 * R.layout.uishell_album_dialog_fragment. DataBinderMapperImpl builds
 * UishellAlbumDialogFragmentBindingImpl once the root tag reads
 * "layout/uishell_album_dialog_fragment_0". Both setters are abstract, so how each variable
 * reaches the views is decided in that subclass.
 */
package com.bytedance.auto.lite20.uishell.databinding;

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

import com.bytedance.auto.lite.base.ui.widget.LoadingStatusView;
import com.bytedance.auto.lite20.uishell.R;
import com.bytedance.auto.lite20.uishell.vm.AlbumDialogViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class UishellAlbumDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView albumCover;

  @NonNull
  public final View albumDialogDivider;

  @NonNull
  public final TextView btnAlbumSubscribe;

  @NonNull
  public final LoadingStatusView loadingView;

  @NonNull
  public final SmartRefreshLayout rlAlbum;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final TextView tvAlbumName;

  /**
   * Null until setAlbumName runs. getAlbumName returns whatever the subclass last stored.
   */
  @Bindable
  protected String mAlbumName;

  /**
   * Likewise null until setVm runs. getVm returns the stored model unchanged.
   */
  @Bindable
  protected AlbumDialogViewModel mVm;

  /**
   * The seven view references arrive already resolved by the subclass, and this class only stores
   * them. Their order must match the subclass's super call.
   */
  protected UishellAlbumDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView albumCover, View albumDialogDivider,
      TextView btnAlbumSubscribe, LoadingStatusView loadingView, SmartRefreshLayout rlAlbum,
      RecyclerView rvAlbum, TextView tvAlbumName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumCover = albumCover;
    this.albumDialogDivider = albumDialogDivider;
    this.btnAlbumSubscribe = btnAlbumSubscribe;
    this.loadingView = loadingView;
    this.rlAlbum = rlAlbum;
    this.rvAlbum = rvAlbum;
    this.tvAlbumName = tvAlbumName;
  }

  public abstract void setAlbumName(@Nullable String albumName);

  @Nullable
  public String getAlbumName() {
    return mAlbumName;
  }

  public abstract void setVm(@Nullable AlbumDialogViewModel vm);

  @Nullable
  public AlbumDialogViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static UishellAlbumDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component defaults to DataBindingUtil's; the overloads below that take a component are
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UishellAlbumDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UishellAlbumDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UishellAlbumDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and resolves the binding type through the mappers. With
    // attachToRoot true, the view is also added to root.
    return ViewDataBinding.<UishellAlbumDialogFragmentBinding>inflateInternal(inflater, R.layout.uishell_album_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UishellAlbumDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated detached with no parent, so no parent layout params are generated for
    // it.
    return ViewDataBinding.<UishellAlbumDialogFragmentBinding>inflateInternal(inflater, R.layout.uishell_album_dialog_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static UishellAlbumDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // If the view's tag is not "layout/uishell_album_dialog_fragment_0", DataBinderMapperImpl
    // throws IllegalArgumentException before this cast runs.
    return (UishellAlbumDialogFragmentBinding)bind(component, view, R.layout.uishell_album_dialog_fragment);
  }
}
