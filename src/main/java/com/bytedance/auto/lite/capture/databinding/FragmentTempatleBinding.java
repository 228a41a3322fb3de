/*
 * Gives typed access to the fragment_tempatle layout's list view and title text, and to two
 * variables: a selected VideoTemplate and a PreviewViewModel. Every inflate and bind overload ends
 * in ViewDataBinding with R.layout.fragment_tempatle, and the subclass built for that layout id
 * implements both setters. The getters return what those setters last stored, or null before that.
 */
package com.bytedance.auto.lite.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.auto.lite.capture.R;
import com.bytedance.auto.lite.capture.data.VideoTemplate;
import com.bytedance.auto.lite.capture.preview.PreviewViewModel;

/**
 * Binding for fragment_tempatle: the template list of a preview, with the preview view model and the
 * selected template.
 */
public abstract class FragmentTempatleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTemplateTitle;

  /**
   * Null until setVideoTemplate runs; getVideoTemplate returns the last value set.
   */
  @Bindable
  protected VideoTemplate mVideoTemplate;

  /**
   * Read by the subclass on each binding pass to reach the template-list LiveData.
   */
  @Bindable
  protected PreviewViewModel mViewModel;

  /**
   * _localFieldCount tells the base how many observable fields the subclass may register. The
   * views come already cast from the bindings array.
   */
  protected FragmentTempatleBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView tvTemplateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTemplateTitle = tvTemplateTitle;
  }

  public abstract void setVideoTemplate(@Nullable VideoTemplate videoTemplate);

  @Nullable
  public VideoTemplate getVideoTemplate() {
    return mVideoTemplate;
  }

  public abstract void setViewModel(@Nullable PreviewViewModel viewModel);

  @Nullable
  public PreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTempatleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempatleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root is
    // left unattached.
    return ViewDataBinding.<FragmentTempatleBinding>inflateInternal(inflater, R.layout.fragment_tempatle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTempatleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempatleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters apply.
    return ViewDataBinding.<FragmentTempatleBinding>inflateInternal(inflater, R.layout.fragment_tempatle, null, false, component);
  }

  public static FragmentTempatleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTempatleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_tempatle layout for the cast to hold.
    return (FragmentTempatleBinding)bind(component, view, R.layout.fragment_tempatle);
  }
}
