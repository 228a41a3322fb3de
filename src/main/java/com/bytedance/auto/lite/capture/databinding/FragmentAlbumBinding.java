/*
 * Binds the album fragment layout to its views and to an AlbumViewModel, with final references to
 * its buttons, groups, images, progress bar, list and text views. Callers get an instance from the
 * static inflate or bind factories, which route through ViewDataBinding for the fragment_album
 * layout and fall back to DataBindingUtil's default component when none is given. The view model
 * is then supplied through setVm, which a concrete subclass implements.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.album.ui.list.AlbumViewModel;

public abstract class FragmentAlbumBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnEditEnd;

  @NonNull
  public final TextView btnEditSelect;

  @NonNull
  public final TextView btnEditStart;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final Group gBtnEdit;

  @NonNull
  public final Group gStorage;

  @NonNull
  public final Group gTip;

  @NonNull
  public final ImageView ivAlbumTip;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ProgressBar pbMem;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAlbumTip;

  @NonNull
  public final TextView tvMemContent;

  @NonNull
  public final TextView tvMemRatio;

  /**
   * Backing field for the bindable vm property; getVm returns it as is, so it may be null if setVm
   * was never called with a model.
   */
  @Bindable
  protected AlbumViewModel mVm;

  protected FragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, TextView btnEditEnd, TextView btnEditSelect, TextView btnEditStart,
      TextView btnLogin, Group gBtnEdit, Group gStorage, Group gTip, ImageView ivAlbumTip,
      ImageView ivExport, ProgressBar pbMem, RecyclerView rv, TextView tvAlbumTip,
      TextView tvMemContent, TextView tvMemRatio) {
    // The base class needs the component, root view and count of local fields before any view
    // reference is stored; each view field is then assigned exactly once here and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnEditEnd = btnEditEnd;
    this.btnEditSelect = btnEditSelect;
    this.btnEditStart = btnEditStart;
    this.btnLogin = btnLogin;
    this.gBtnEdit = gBtnEdit;
    this.gStorage = gStorage;
    this.gTip = gTip;
    this.ivAlbumTip = ivAlbumTip;
    this.ivExport = ivExport;
    this.pbMem = pbMem;
    this.rv = rv;
    this.tvAlbumTip = tvAlbumTip;
    this.tvMemContent = tvMemContent;
    this.tvMemRatio = tvMemRatio;
  }

  /**
   * A concrete subclass implements this; the Nullable annotation means passing null is allowed.
   */
  public abstract void setVm(@Nullable AlbumViewModel vm);

  @Nullable
  public AlbumViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View view) {
    // Expects a view whose layout is fragment_album, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the fragment_album layout id so the base class inflates that layout and returns this
    // binding type.
    return ViewDataBinding.<FragmentAlbumBinding>inflateInternal(inflater, R.layout.fragment_album, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlbumBinding>inflateInternal(inflater, R.layout.fragment_album, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type.
    return (FragmentAlbumBinding)bind(component, view, R.layout.fragment_album);
  }
}
