/*
 * Declares the data binding type for author_fragment: one final field for each view that has an
 * id, plus the bound ProfileViewModel. Concrete subclasses, chosen by the module mapper from the
 * root tag, fill these fields through the constructor and implement setViewModel and the binding
 * logic. The static inflate and bind methods hand the layout id to ViewDataBinding, which uses the
 * mapper to create the correct subclass, so callers never build one directly.
 */
package com.bytedance.auto.lite.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.author.R;
import com.bytedance.auto.lite.author.ui.vm.ProfileViewModel;
import com.bytedance.auto.lite.base.ui.widget.textview.PressTextView;

public abstract class AuthorFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout albumTitle;

  @NonNull
  public final CardView authorContentArea;

  @NonNull
  public final ImageView authorImage;

  @NonNull
  public final ConstraintLayout authorPageArea;

  @NonNull
  public final NestedScrollView authorScrollview;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Guideline guideCenterHorizon;

  @NonNull
  public final Guideline guidelineHorizon;

  @NonNull
  public final Guideline guidelineVertical;

  /**
   * A nested binding for the included tab layout, not a view. The subclass tracks it as one of its
   * observed local fields.
   */
  @NonNull
  public final AuthorIncludeAuthorTabBinding includeTab;

  @NonNull
  public final TextView tvAuthorDef;

  @NonNull
  public final TextView tvAuthorDig;

  @NonNull
  public final TextView tvAuthorDigCount;

  @NonNull
  public final TextView tvAuthorFollow;

  @NonNull
  public final TextView tvAuthorFollowCount;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvAuthorSee;

  @NonNull
  public final TextView tvAuthorSeeCount;

  @NonNull
  public final PressTextView tvSee;

  @NonNull
  public final TextView tvVerify;

  @NonNull
  public final Space verifySpace;

  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass watches, each under an index from 0
   * to count minus 1. The view arguments come from the subclass in this exact order, so any change
   * to this parameter list must also change the subclass call.
   */
  protected AuthorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout albumTitle, CardView authorContentArea, ImageView authorImage,
      ConstraintLayout authorPageArea, NestedScrollView authorScrollview, ImageView backButton,
      Guideline guideCenterHorizon, Guideline guidelineHorizon, Guideline guidelineVertical,
      AuthorIncludeAuthorTabBinding includeTab, TextView tvAuthorDef, TextView tvAuthorDig,
      TextView tvAuthorDigCount, TextView tvAuthorFollow, TextView tvAuthorFollowCount,
      TextView tvAuthorName, TextView tvAuthorSee, TextView tvAuthorSeeCount,
      PressTextView tvSee, TextView tvVerify, Space verifySpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumTitle = albumTitle;
    this.authorContentArea = authorContentArea;
    this.authorImage = authorImage;
    this.authorPageArea = authorPageArea;
    this.authorScrollview = authorScrollview;
    this.backButton = backButton;
    this.guideCenterHorizon = guideCenterHorizon;
    this.guidelineHorizon = guidelineHorizon;
    this.guidelineVertical = guidelineVertical;
    this.includeTab = includeTab;
    this.tvAuthorDef = tvAuthorDef;
    this.tvAuthorDig = tvAuthorDig;
    this.tvAuthorDigCount = tvAuthorDigCount;
    this.tvAuthorFollow = tvAuthorFollow;
    this.tvAuthorFollowCount = tvAuthorFollowCount;
    this.tvAuthorName = tvAuthorName;
    this.tvAuthorSee = tvAuthorSee;
    this.tvAuthorSeeCount = tvAuthorSeeCount;
    this.tvSee = tvSee;
    this.tvVerify = tvVerify;
    this.verifySpace = verifySpace;
  }

  /**
   * The subclass implements this so that storing a new model also marks its bindings dirty and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AuthorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent that DataBindingUtil holds at the time of the call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.author_fragment and then asks the mappers for a binding on
    // the new root. The port or default class is chosen from the root tag, so the object returned
    // may be either subclass.
    return ViewDataBinding.<AuthorFragmentBinding>inflateInternal(inflater, R.layout.author_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AuthorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AuthorFragmentBinding>inflateInternal(inflater, R.layout.author_fragment, null, false, component);
  }

  public static AuthorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind in ViewDataBinding goes through the module mapper. That mapper throws if the
    // view has no tag or an unknown tag, and the cast needs the layout to be author_fragment.
    return (AuthorFragmentBinding)bind(component, view, R.layout.author_fragment);
  }
}
