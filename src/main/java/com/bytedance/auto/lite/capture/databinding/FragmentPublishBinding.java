/*
 * Gives typed access to the fragment_publish layout's publish button, list view and topics text,
 * plus a PublishViewModel variable. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.fragment_publish, and the subclass built for that id implements setViewModel.
 * getViewModel returns whatever that setter last stored. Overloads without a component pass
 * DataBindingUtil's default one.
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
import com.bytedance.auto.lite.capture.publish.PublishViewModel;

/**
 * Binding for fragment_publish: the topic labels and the publish button, with the publish view model.
 */
public abstract class FragmentPublishBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTopics;

  /**
   * Null until setViewModel runs. The subclass reads it on each binding pass and again at click
   * time.
   */
  @Bindable
  protected PublishViewModel mViewModel;

  /**
   * _localFieldCount tells the base how many observable fields the subclass may register. The
   * views arrive already cast from the subclass's bindings array.
   */
  protected FragmentPublishBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnPublish, RecyclerView recyclerView, TextView tvTopics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.recyclerView = recyclerView;
    this.tvTopics = tvTopics;
  }

  public abstract void setViewModel(@Nullable PublishViewModel viewModel);

  @Nullable
  public PublishViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is left
    // unattached.
    return ViewDataBinding.<FragmentPublishBinding>inflateInternal(inflater, R.layout.fragment_publish, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentPublishBinding>inflateInternal(inflater, R.layout.fragment_publish, null, false, component);
  }

  public static FragmentPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublishBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a fragment_publish layout; the result is cast to this type.
    return (FragmentPublishBinding)bind(component, view, R.layout.fragment_publish);
  }
}
