/*
 * Binds the third-party account list item, whose whole layout is a single SettingItemView. No
 * child lookup takes place: bind casts the root view and stores it twice, once as the root and
 * once as svAccountItem, so both fields refer to the same object.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.personal.widget.SettingItemView;

public final class PersonalAccount3rdItemBinding implements ViewBinding {
  @NonNull
  private final SettingItemView rootView;

  @NonNull
  public final SettingItemView svAccountItem;

  private PersonalAccount3rdItemBinding(@NonNull SettingItemView rootView,
      @NonNull SettingItemView svAccountItem) {
    this.rootView = rootView;
    this.svAccountItem = svAccountItem;
  }

  @Override
  @NonNull
  public SettingItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAccount3rdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAccount3rdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the row is added to it only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.personal_account_3rd_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAccount3rdItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and yield a binding whose fields are both null, so a
    // null root is rejected here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SettingItemView throws ClassCastException here.
    SettingItemView svAccountItem = (SettingItemView) rootView;

    return new PersonalAccount3rdItemBinding((SettingItemView) rootView, svAccountItem);
  }
}
