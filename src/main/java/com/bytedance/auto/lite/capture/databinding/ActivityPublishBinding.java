/*
 * Holds direct references to the publish screen's ten views from R.layout.activity_publish, plus a
 * bindable PublishViewModel slot that a concrete subclass fills through setViewModel. The static
 * inflate overloads create the views from that layout, and bind attaches to a tree that is already
 * inflated. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.publish.PublishViewModel;

/**
 * Abstract because updating views from PublishViewModel is left to a subclass; this class only
 * stores references.
 */
public abstract class ActivityPublishBinding extends ViewDataBinding {
  public final ImageView btnBack;

  public final ImageView coverImage;

  public final CardView coverImageLayout;

  public final Guideline guideCenter;

  public final ImageView imgCoverBg;

  public final TextView pageTitle;

  public final TextView pageTitleDetails;

  public final FrameLayout publishLayout;

  public final View publishVLine;

  public final TextView switchCover;

  @Bindable
  protected PublishViewModel mViewModel;

  /**
   * _localFieldCount goes to the parent class as the number of observable values the subclass
   * tracks; the ten views arrive already cast and are each stored once.
   */
  protected ActivityPublishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ImageView coverImage, CardView coverImageLayout, Guideline guideCenter,
      ImageView imgCoverBg, TextView pageTitle, TextView pageTitleDetails,
      FrameLayout publishLayout, View publishVLine, TextView switchCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.coverImage = coverImage;
    this.coverImageLayout = coverImageLayout;
    this.guideCenter = guideCenter;
    this.imgCoverBg = imgCoverBg;
    this.pageTitle = pageTitle;
    this.pageTitleDetails = pageTitleDetails;
    this.publishLayout = publishLayout;
    this.publishVLine = publishVLine;
    this.switchCover = switchCover;
  }

  public abstract void setViewModel(@Nullable PublishViewModel viewModel);

  @Nullable
  public PublishViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not added to any view group.
    return ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, R.layout.activity_publish, null, false, component);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets the inflater use it for the root's layout parameters, and attachToRoot
    // decides whether the root is also added to it.
    return ViewDataBinding.<ActivityPublishBinding>inflateInternal(inflater, R.layout.activity_publish, root, attachToRoot, component);
  }

  public static ActivityPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent's result is cast to this type, so the view must be the root of activity_publish.
    return (ActivityPublishBinding)bind(component, view, R.layout.activity_publish);
  }
}
