/*
 * Gives typed handles to the thirteen views of the immerse_media_info_fragment layout, plus the
 * ImmerseItemViewModel variable vm. The views are two constraint guidelines, an image view, five
 * text views, three frame layouts, a divider view and a fragment container. The inflate and bind
 * overloads without a component forward to ones that add DataBindingUtil's default component and
 * use this layout id. The subclass behind setVm decides which views the model fills.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel;

public abstract class ImmerseMediaInfoFragmentBinding extends ViewDataBinding {
  /**
   * Guidelines are layout-only anchors for the constraint layout; they are exposed like the other
   * views but carry no content.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView immerseAuthorAvatar;

  @NonNull
  public final TextView immerseAuthorName;

  @NonNull
  public final FrameLayout immerseCollectionLayout;

  @NonNull
  public final TextView immerseCollectionTx;

  @NonNull
  public final FrameLayout immerseLikeLayout;

  @NonNull
  public final TextView immerseLikeTx;

  @NonNull
  public final FrameLayout immerseVideoListLayout;

  @NonNull
  public final TextView immerseVideoPlayTx;

  /**
   * Hosts a fragment inside this layout; the binding only holds the container and does not choose
   * what it shows.
   */
  @NonNull
  public final FragmentContainerView mediaDetailFragment;

  @NonNull
  public final View mediaInfoDivider;

  @NonNull
  public final TextView tvAuthorSee;

  /**
   * Set only through the subclass's setVm and read back with getVm; it is null before the first
   * call.
   */
  @Bindable
  protected ImmerseItemViewModel mVm;

  /**
   * The views arrive already located in the inflated layout and are stored in final fields, so the
   * handles never change for the life of the binding.
   */
  protected ImmerseMediaInfoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineLeft, Guideline guidelineRight,
      ImageView immerseAuthorAvatar, TextView immerseAuthorName,
      FrameLayout immerseCollectionLayout, TextView immerseCollectionTx,
      FrameLayout immerseLikeLayout, TextView immerseLikeTx, FrameLayout immerseVideoListLayout,
      TextView immerseVideoPlayTx, FragmentContainerView mediaDetailFragment, View mediaInfoDivider,
      TextView tvAuthorSee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.immerseAuthorAvatar = immerseAuthorAvatar;
    this.immerseAuthorName = immerseAuthorName;
    this.immerseCollectionLayout = immerseCollectionLayout;
    this.immerseCollectionTx = immerseCollectionTx;
    this.immerseLikeLayout = immerseLikeLayout;
    this.immerseLikeTx = immerseLikeTx;
    this.immerseVideoListLayout = immerseVideoListLayout;
    this.immerseVideoPlayTx = immerseVideoPlayTx;
    this.mediaDetailFragment = mediaDetailFragment;
    this.mediaInfoDivider = mediaInfoDivider;
    this.tvAuthorSee = tvAuthorSee;
  }

  /**
   * The sibling bindings' implementations store the model, set a dirty bit and schedule a rebind,
   * so views update on the next pass rather than within this call.
   */
  public abstract void setVm(@Nullable ImmerseItemViewModel vm);

  @Nullable
  public ImmerseItemViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates with no parent and the default component, by way of the component variant.
   */
  @NonNull
  public static ImmerseMediaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is null, attachToRoot has nothing to attach to and the view comes back detached.
   */
  @NonNull
  public static ImmerseMediaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it hands this layout id to inflateInternal along with the given component.
   */
  @NonNull
  @Deprecated
  public static ImmerseMediaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImmerseMediaInfoFragmentBinding>inflateInternal(inflater, R.layout.immerse_media_info_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImmerseMediaInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImmerseMediaInfoFragmentBinding>inflateInternal(inflater, R.layout.immerse_media_info_fragment, null, false, component);
  }

  /**
   * Use this when the view tree already exists and only needs a binding on top of it.
   */
  public static ImmerseMediaInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static ImmerseMediaInfoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding for this layout, and the cast narrows
    // its general return type.
    return (ImmerseMediaInfoFragmentBinding)bind(component, view, R.layout.immerse_media_info_fragment);
  }
}
