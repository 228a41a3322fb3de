/*
 * Provides typed access to the single title view of the immerse_media_detail_video_fragment layout
 * and holds its ImmerseItemViewModel variable vm. Each inflate and bind overload without a
 * component forwards to a component-taking one that fills in DataBindingUtil's default and works
 * from this layout id. setVm is left to the subclass that turns the model into the title text.
 */
package com.bytedance.auto.lite20.immerse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bytedance.auto.lite20.immerse.R;
import com.bytedance.auto.lite20.immerse.vm.ImmerseItemViewModel;

public abstract class ImmerseMediaDetailVideoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView immerseMediaTitle;

  /**
   * Null until setVm is first called; getVm returns it as it is.
   */
  @Bindable
  protected ImmerseItemViewModel mVm;

  /**
   * Only the title view is passed up; the subclass keeps the root layout itself.
   */
  protected ImmerseMediaDetailVideoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView immerseMediaTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immerseMediaTitle = immerseMediaTitle;
  }

  /**
   * Implementations record the model and schedule a rebind rather than writing the title
   * immediately.
   */
  public abstract void setVm(@Nullable ImmerseItemViewModel vm);

  @Nullable
  public ImmerseItemViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates with the default component and no parent, so nothing is attached.
   */
  @NonNull
  public static ImmerseMediaDetailVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ImmerseMediaDetailVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; both inflate paths end in inflateInternal with this layout id.
   */
  @NonNull
  @Deprecated
  public static ImmerseMediaDetailVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImmerseMediaDetailVideoFragmentBinding>inflateInternal(inflater, R.layout.immerse_media_detail_video_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImmerseMediaDetailVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImmerseMediaDetailVideoFragmentBinding>inflateInternal(inflater, R.layout.immerse_media_detail_video_fragment, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one.
   */
  public static ImmerseMediaDetailVideoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static ImmerseMediaDetailVideoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The helper returns a general ViewDataBinding, hence the cast to this type.
    return (ImmerseMediaDetailVideoFragmentBinding)bind(component, view, R.layout.immerse_media_detail_video_fragment);
  }
}
