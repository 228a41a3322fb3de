/*
 * Gives typed access to the personal_func_tabs_fragment layout, whose root view is itself the tab
 * RecyclerView. The inflate overloads inflate the layout detached, optionally attach it to a
 * parent, and then call bind, which casts the root and wraps it.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.personal.R;

public final class PersonalFuncTabsFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvTabsContainer;

  private PersonalFuncTabsFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvTabsContainer) {
    this.rootView = rootView;
    this.rvTabsContainer = rvTabsContainer;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalFuncTabsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalFuncTabsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand afterwards. For
    // that reason attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.personal_func_tabs_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalFuncTabsFragmentBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is done, because the root itself is the container. rvTabsContainer and
    // rootView are the same object, and a root that is not a RecyclerView fails this cast.
    RecyclerView rvTabsContainer = (RecyclerView) rootView;

    return new PersonalFuncTabsFragmentBinding((RecyclerView) rootView, rvTabsContainer);
  }
}
