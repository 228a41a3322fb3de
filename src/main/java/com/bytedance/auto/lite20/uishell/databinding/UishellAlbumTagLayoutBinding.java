/*
 * Declares the view fields and the single bindable album name for a small tag layout made of an
 * icon and a name label. The static inflate and bind methods return the concrete subclass for this
 * layout. That subclass writes the name into immerseAlbumName when it binds.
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

import com.bytedance.auto.lite20.uishell.R;

public abstract class UishellAlbumTagLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView immerseAlbumIcon;

  @NonNull
  public final TextView immerseAlbumName;

  /**
   * Text for immerseAlbumName; null is allowed and passed on to the text setter.
   */
  @Bindable
  protected String mAlbumName;

  /**
   * The concrete subclass passes 0 for _localFieldCount because it watches no observable fields.
   */
  protected UishellAlbumTagLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView immerseAlbumIcon, TextView immerseAlbumName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immerseAlbumIcon = immerseAlbumIcon;
    this.immerseAlbumName = immerseAlbumName;
  }

  /**
   * Implementations store the value and schedule a rebind; the view does not change straight away.
   */
  public abstract void setAlbumName(@Nullable String albumName);

  @Nullable
  public String getAlbumName() {
    return mAlbumName;
  }

  /**
   * These overloads fill in the default DataBindingComponent from DataBindingUtil.
   */
  @NonNull
  public static UishellAlbumTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UishellAlbumTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UishellAlbumTagLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overloads that take an explicit component and do the real inflation for this
   * layout.
   */
  @NonNull
  @Deprecated
  public static UishellAlbumTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.uishell_album_tag_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UishellAlbumTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.uishell_album_tag_layout, null, false, component);
  }

  /**
   * Checks the view against this layout id through the base bind and casts the result.
   */
  @NonNull
  @Deprecated
  public static UishellAlbumTagLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (UishellAlbumTagLayoutBinding)bind(component, view, R.layout.uishell_album_tag_layout);
  }
}
