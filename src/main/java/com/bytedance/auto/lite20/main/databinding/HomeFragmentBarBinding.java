/*
 * Abstract base for the binding of the home bar layout: it holds nineteen view references, each
 * set once by the constructor, plus a bindable HomeViewModel field. HomeFragmentBarBindingImpl
 * passes null for svHomeBarPlay. That subclass binds only the capture button's visibility from the
 * view model and leaves the other views as plain references for callers. All four inflate
 * overloads end in inflateInternal with home_fragment_bar, and bind expects a view already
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
 * Holds the view references for home_fragment_bar. The landscape bar previews video on a
 * TextureView, the portrait one on a SurfaceView, so each of those fields is null in the other.
 */
public abstract class HomeFragmentBarBinding extends ViewDataBinding {
  @NonNull
  public final com.bytedance.auto.lite20.main.bar.HomeBarBtn btnHomeBarCapture;

  @NonNull
  public final com.bytedance.auto.lite20.main.bar.HomeBarBtn btnHomeBarCategory;

  @NonNull
  public final com.bytedance.auto.lite20.main.bar.HomeBarBtn btnHomeBarPersonal;

  @NonNull
  public final com.bytedance.auto.lite20.main.bar.HomeBarBtn btnHomeBarSearch;

  @NonNull
  public final androidx.cardview.widget.CardView cvHomeBarPreview;

  /**
   * A constraint Group: a visibility set on it applies to each view the group references.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group gHomeBarPlayCtrl;

  @NonNull
  public final androidx.constraintlayout.widget.Group gHomeBarShortcut;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline glCenterHorizon;

  /**
   * Marked nullable, so callers need a null check. HomeFragmentBarBindingImpl fills it from slot
   * 18.
   */
  @Nullable
  public final androidx.constraintlayout.widget.Guideline glCenterVertical;

  @NonNull
  public final android.widget.ImageView ivHomeBarHome;

  @NonNull
  public final android.widget.ImageView ivHomeBarHomeBg;

  @NonNull
  public final android.widget.ImageView ivHomeBarPlay;

  @NonNull
  public final android.widget.ImageView ivHomeBarPlayBg;

  @NonNull
  public final android.widget.ImageView ivHomeBarShortcut;

  @NonNull
  public final android.widget.ImageView ivHomeBarThumb;

  @NonNull
  public final android.widget.ImageView ivHomeBarThumbBlur;

  /**
   * HomeFragmentBarBindingImpl passes null for this field. Code that uses the preview surface must
   * check which of svHomeBarPlay and textureHomeBarPlay is non-null.
   */
  @Nullable
  public final android.view.SurfaceView svHomeBarPlay;

  /**
   * Filled from slot 5 in HomeFragmentBarBindingImpl.
   */
  @Nullable
  public final android.view.TextureView textureHomeBarPlay;

  @NonNull
  public final android.widget.TextView tvHomeBarShortcut;

  /**
   * The subclass setter writes this field and sets a dirty bit. The subclass observes no fields,
   * so a change made inside the model does not trigger a rebind on its own.
   */
  @Bindable
  protected com.bytedance.auto.lite20.main.home.HomeViewModel mVm;

  /**
   * The arguments follow alphabetical field order, not slot order. The subclass maps each slot to
   * its position in this list.
   */
  protected HomeFragmentBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.bytedance.auto.lite20.main.bar.HomeBarBtn btnHomeBarCapture,
      com.bytedance.auto.lite20.main.bar.HomeBarBtn btnHomeBarCategory,
      com.bytedance.auto.lite20.main.bar.HomeBarBtn btnHomeBarPersonal,
      com.bytedance.auto.lite20.main.bar.HomeBarBtn btnHomeBarSearch,
      androidx.cardview.widget.CardView cvHomeBarPreview,
      androidx.constraintlayout.widget.Group gHomeBarPlayCtrl,
      androidx.constraintlayout.widget.Group gHomeBarShortcut,
      androidx.constraintlayout.widget.Guideline glCenterHorizon,
      androidx.constraintlayout.widget.Guideline glCenterVertical,
      android.widget.ImageView ivHomeBarHome,
      android.widget.ImageView ivHomeBarHomeBg,
      android.widget.ImageView ivHomeBarPlay,
      android.widget.ImageView ivHomeBarPlayBg,
      android.widget.ImageView ivHomeBarShortcut,
      android.widget.ImageView ivHomeBarThumb,
      android.widget.ImageView ivHomeBarThumbBlur,
      android.view.SurfaceView svHomeBarPlay,
      android.view.TextureView textureHomeBarPlay,
      android.widget.TextView tvHomeBarShortcut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHomeBarCapture = btnHomeBarCapture;
    this.btnHomeBarCategory = btnHomeBarCategory;
    this.btnHomeBarPersonal = btnHomeBarPersonal;
    this.btnHomeBarSearch = btnHomeBarSearch;
    this.cvHomeBarPreview = cvHomeBarPreview;
    this.gHomeBarPlayCtrl = gHomeBarPlayCtrl;
    this.gHomeBarShortcut = gHomeBarShortcut;
    this.glCenterHorizon = glCenterHorizon;
    this.glCenterVertical = glCenterVertical;
    this.ivHomeBarHome = ivHomeBarHome;
    this.ivHomeBarHomeBg = ivHomeBarHomeBg;
    this.ivHomeBarPlay = ivHomeBarPlay;
    this.ivHomeBarPlayBg = ivHomeBarPlayBg;
    this.ivHomeBarShortcut = ivHomeBarShortcut;
    this.ivHomeBarThumb = ivHomeBarThumb;
    this.ivHomeBarThumbBlur = ivHomeBarThumbBlur;
    this.svHomeBarPlay = svHomeBarPlay;
    this.textureHomeBarPlay = textureHomeBarPlay;
    this.tvHomeBarShortcut = tvHomeBarShortcut;
  }

  /**
   * HomeFragmentBarBindingImpl stores vm, sets dirty bit 0x1 and requests a rebind; the next pass
   * recomputes the capture button's visibility.
   */
  public abstract void setVm(@Nullable com.bytedance.auto.lite20.main.home.HomeViewModel vm);

  @Nullable
  public com.bytedance.auto.lite20.main.home.HomeViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static HomeFragmentBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has an effect only when root is non-null; when it is true, the new view is
    // added to root.
    return ViewDataBinding.<HomeFragmentBarBinding>inflateInternal(inflater, R.layout.home_fragment_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBarBinding>inflateInternal(inflater, R.layout.home_fragment_bar, null, false, component);
  }

  @NonNull
  public static HomeFragmentBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a home_fragment_bar layout for the returned binding to be of this
    // type.
    return (HomeFragmentBarBinding)bind(component, view, R.layout.home_fragment_bar);
  }
}
