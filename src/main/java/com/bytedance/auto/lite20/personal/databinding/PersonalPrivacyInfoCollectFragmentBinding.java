/*
 * Holds typed references to the views of the personal_privacy_info_collect_fragment layout, so
 * callers never call findViewById themselves. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one that is absent, throwing an exception that names that id; otherwise it passes
 * everything to the private constructor. The resulting object never changes: every field is set
 * once, and getRoot returns the ConstraintLayout that all the child references live under.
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

public final class PersonalPrivacyInfoCollectFragmentBinding {
  /**
   * This is the same object as personalPrivacyInfoCollectFragmentLayout, because bind passes the
   * root view for both; it is private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  /**
   * The title bar is kept as a nested binding rather than a raw view; bind builds it from the view
   * found under include_title.
   */
  @NonNull
  public final UishellTitleBarBinding includeTitle;

  /**
   * This field is the root view itself rather than a child, so bind never null-checks it; if the
   * root has another type, the cast fails with a ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public final ConstraintLayout personalPrivacyInfoCollectFragmentLayout;

  @NonNull
  public final SettingItemView svGpsPermission;

  @NonNull
  public final SettingItemView svTracelessRead;

  @NonNull
  public final SettingItemView svTracelessSearch;

  /**
   * The constructor is private so that bind is the only way to get an instance, which means every
   * field has already passed its null check.
   */
  private PersonalPrivacyInfoCollectFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull Guideline guideTop,
      @NonNull UishellTitleBarBinding includeTitle,
      @NonNull ConstraintLayout personalPrivacyInfoCollectFragmentLayout,
      @NonNull SettingItemView svGpsPermission, @NonNull SettingItemView svTracelessRead,
      @NonNull SettingItemView svTracelessSearch) {
    this.rootView = rootView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.includeTitle = includeTitle;
    this.personalPrivacyInfoCollectFragmentLayout = personalPrivacyInfoCollectFragmentLayout;
    this.svGpsPermission = svGpsPermission;
    this.svTracelessRead = svTracelessRead;
    this.svTracelessSearch = svTracelessSearch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPrivacyInfoCollectFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // to one; the caller must add it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPrivacyInfoCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that match it; attaching
    // is hard-coded to false here and handled in the next step, so the view is never added twice.
    View root = inflater.inflate(R.layout.personal_privacy_info_collect_fragment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static PersonalPrivacyInfoCollectFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup writes id before searching, so a break leaves id pointing at exactly the view
    // that failed. Because the lookups run in this order, if both guide_top and sv_gps_permission
    // are absent, the message names guide_top.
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
      // The title bar binding is created as soon as its view is found, before the remaining
      // lookups run.
      UishellTitleBarBinding binding_includeTitle = UishellTitleBarBinding.bind(includeTitle);

      // Nothing is looked up here: the layout's root is reused as the named container, cast to
      // ConstraintLayout.
      ConstraintLayout personalPrivacyInfoCollectFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.sv_gps_permission;
      SettingItemView svGpsPermission = rootView.findViewById(id);
      if (svGpsPermission == null) {
        break missingId;
      }

      id = R.id.sv_traceless_read;
      SettingItemView svTracelessRead = rootView.findViewById(id);
      if (svTracelessRead == null) {
        break missingId;
      }

      id = R.id.sv_traceless_search;
      SettingItemView svTracelessSearch = rootView.findViewById(id);
      if (svTracelessSearch == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned non-null.
      return new PersonalPrivacyInfoCollectFragmentBinding((ConstraintLayout) rootView, guideLeft,
          guideRight, guideTop, binding_includeTitle, personalPrivacyInfoCollectFragmentLayout,
          svGpsPermission, svTracelessRead, svTracelessSearch);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
