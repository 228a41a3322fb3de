/*
 * Base data-binding class for the gallery screen. It holds the screen's views and the gallery view
 * model variable, and its generated subclass does the binding. Every factory inflates or binds
 * R.layout.activity_gallery through ViewDataBinding. The overloads without a component use
 * DataBindingUtil's default.
 */
package com.bytedance.auto.lite.capture.databinding;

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

import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.album.ui.gallery.AlbumGalleryViewModel;

/**
 * Binding for activity_gallery: the full-screen image, the back button and the show-original button,
 * with the gallery view model.
 */
public abstract class ActivityGalleryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnShowOriginal;

  @NonNull
  public final ImageView ivGallery;

  @Bindable
  protected AlbumGalleryViewModel mVm;

  /**
   * The gallery subclass passes 1 for _localFieldCount, for its single observed LiveData.
   */
  protected ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, TextView btnShowOriginal, ImageView ivGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnShowOriginal = btnShowOriginal;
    this.ivGallery = ivGallery;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setVm(@Nullable AlbumGalleryViewModel vm);

  @Nullable
  public AlbumGalleryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_gallery under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches the view.
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, null, false, component);
  }

  public static ActivityGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_gallery layout for the cast to hold.
    return (ActivityGalleryBinding)bind(component, view, R.layout.activity_gallery);
  }
}
