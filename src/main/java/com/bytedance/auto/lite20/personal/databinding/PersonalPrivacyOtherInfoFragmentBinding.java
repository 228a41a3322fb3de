/*
 * Exposes the views of the personal_privacy_other_info_fragment layout as typed fields: four
 * setting rows, three guidelines, the title bar and the root container. inflate builds the tree
 * and delegates to bind. bind resolves each child by id in a set order; the first null result ends
 * the search and raises an exception carrying that id's name. Otherwise the private constructor
 * stores everything once, and getRoot returns the root ConstraintLayout.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.personal.widget.SettingItemView;
import com.bytedance.auto.lite20.uishell.databinding.UishellTitleBarBinding;

public final class PersonalPrivacyOtherInfoFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  /**
   * This field holds the nested binding that bind creates from the view under include_title.
   */
  @NonNull
  public final UishellTitleBarBinding includeTitle;

  /**
   * This field is the root view itself, cast in bind, so it is never looked up or null-checked; a
   * root that is not a ConstraintLayout fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout personalPrivacyInfoManageFragmentLayout;

  @NonNull
  public final SettingItemView svAppName;

  @NonNull
  public final SettingItemView svAppVersion;

  @NonNull
  public final SettingItemView svDeviceId;

  @NonNull
  public final SettingItemView svUserId;

  /**
   * The constructor is private, so instances come only from bind, once every required child has
   * been found.
   */
  private PersonalPrivacyOtherInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull Guideline guideTop,
      @NonNull UishellTitleBarBinding includeTitle,
      @NonNull ConstraintLayout personalPrivacyInfoManageFragmentLayout,
      @NonNull SettingItemView svAppName, @NonNull SettingItemView svAppVersion,
      @NonNull SettingItemView svDeviceId, @NonNull SettingItemView svUserId) {
    this.rootView = rootView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.includeTitle = includeTitle;
    this.personalPrivacyInfoManageFragmentLayout = personalPrivacyInfoManageFragmentLayout;
    this.svAppName = svAppName;
    this.svAppVersion = svAppVersion;
    this.svDeviceId = svDeviceId;
    this.svUserId = svUserId;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPrivacyOtherInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the root lacks container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPrivacyOtherInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the false literal stops the inflater from
    // adding the view, leaving the conditional below to do it.
    View root = inflater.inflate(R.layout.personal_privacy_other_info_fragment, parent, false);
    // Passing true for attachToParent together with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing child throws with the root already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static PersonalPrivacyOtherInfoFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // id is updated before each search, so a break leaves it at the failed lookup. If sv_device_id
    // and sv_user_id are both absent, sv_device_id is checked first and is the one reported.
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
      // The title bar's binding is made immediately after its view passes the null check.
      UishellTitleBarBinding binding_includeTitle = UishellTitleBarBinding.bind(includeTitle);

      // The root is reused as the container field, without any lookup.
      ConstraintLayout personalPrivacyInfoManageFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.sv_app_name;
      SettingItemView svAppName = rootView.findViewById(id);
      if (svAppName == null) {
        break missingId;
      }

      id = R.id.sv_app_version;
      SettingItemView svAppVersion = rootView.findViewById(id);
      if (svAppVersion == null) {
        break missingId;
      }

      id = R.id.sv_device_id;
      SettingItemView svDeviceId = rootView.findViewById(id);
      if (svDeviceId == null) {
        break missingId;
      }

      id = R.id.sv_user_id;
      SettingItemView svUserId = rootView.findViewById(id);
      if (svUserId == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeeded.
      return new PersonalPrivacyOtherInfoFragmentBinding((ConstraintLayout) rootView, guideLeft,
          guideRight, guideTop, binding_includeTitle, personalPrivacyInfoManageFragmentLayout,
          svAppName, svAppVersion, svDeviceId, svUserId);
    }
    // getResourceName maps the numeric id to a package:type/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
