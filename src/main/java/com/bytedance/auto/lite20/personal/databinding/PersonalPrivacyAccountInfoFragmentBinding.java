/*
 * Holds typed references to the views of the personal_privacy_account_info_fragment layout: the
 * root ConstraintLayout, three Guidelines, the included title bar wrapped in its own binding, and
 * one SettingItemView. Both inflate overloads end in bind. bind finds each required view by id and
 * either builds the holder through the private constructor or throws an exception naming the first
 * id it could not find. The fields are final, so the holder does not change after construction.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.personal.widget.SettingItemView;
import com.bytedance.auto.lite20.uishell.databinding.UishellTitleBarBinding;

public final class PersonalPrivacyAccountInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final UishellTitleBarBinding includeTitle;

  @NonNull
  public final SettingItemView svMobile;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view.
   */
  private PersonalPrivacyAccountInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull Guideline guideTop,
      @NonNull UishellTitleBarBinding includeTitle, @NonNull SettingItemView svMobile) {
    this.rootView = rootView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.includeTitle = includeTitle;
    this.svMobile = svMobile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPrivacyAccountInfoFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPrivacyAccountInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is
    // always false here and is done by addView instead. When attachToParent is true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.personal_privacy_account_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalPrivacyAccountInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored in id before its lookup, so after a break id holds the first missing view.
    // For example, if guide_right is absent, the lookups stop there and the message names
    // guide_right's resource.
    missingId: {
      id = R.id.guide_left;
      Guideline guideLeft = rootView.findViewById(id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = rootView.findViewById(id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = rootView.findViewById(id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      UishellTitleBarBinding binding_includeTitle = UishellTitleBarBinding.bind(includeTitle);

      id = R.id.sv_mobile;
      SettingItemView svMobile = rootView.findViewById(id);
      if (svMobile == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new PersonalPrivacyAccountInfoFragmentBinding((ConstraintLayout) rootView, guideLeft,
          guideRight, guideTop, binding_includeTitle, svMobile);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
