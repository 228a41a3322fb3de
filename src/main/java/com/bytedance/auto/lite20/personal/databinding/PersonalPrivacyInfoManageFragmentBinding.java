/*
 * Wraps the personal_privacy_info_manage_fragment layout in one object exposing its three setting
 * rows, guidelines, title bar and root container as fields. inflate creates the tree and calls
 * bind. bind checks each child by id in sequence and throws on the first absent one, naming it in
 * the message; when all are present, it constructs the binding through the private constructor.
 * After construction nothing changes, and getRoot hands back the root ConstraintLayout.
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

public final class PersonalPrivacyInfoManageFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  /**
   * This field holds the binding for the included title bar, which bind creates from the
   * include_title view.
   */
  @NonNull
  public final UishellTitleBarBinding includeTitle;

  /**
   * The root itself is cast to ConstraintLayout, with no lookup and no null check; a root of
   * another type gives a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout personalPrivacyInfoManageFragmentLayout;

  @NonNull
  public final SettingItemView svAccountInfo;

  @NonNull
  public final SettingItemView svOtherInfo;

  @NonNull
  public final SettingItemView svSearchHistory;

  /**
   * The constructor is private, so bind is the only path that creates an instance, after all of
   * its checks.
   */
  private PersonalPrivacyInfoManageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull Guideline guideTop,
      @NonNull UishellTitleBarBinding includeTitle,
      @NonNull ConstraintLayout personalPrivacyInfoManageFragmentLayout,
      @NonNull SettingItemView svAccountInfo, @NonNull SettingItemView svOtherInfo,
      @NonNull SettingItemView svSearchHistory) {
    this.rootView = rootView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.includeTitle = includeTitle;
    this.personalPrivacyInfoManageFragmentLayout = personalPrivacyInfoManageFragmentLayout;
    this.svAccountInfo = svAccountInfo;
    this.svOtherInfo = svOtherInfo;
    this.svSearchHistory = svSearchHistory;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPrivacyInfoManageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root has no container layout params until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPrivacyInfoManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to the explicit addView
    // below, so the view is added at most once.
    View root = inflater.inflate(R.layout.personal_privacy_info_manage_fragment, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws while the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static PersonalPrivacyInfoManageFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each lookup assigns id before searching, so leaving the block early leaves id naming the
    // first missing view. If sv_other_info and sv_search_history are both absent, the message
    // names sv_other_info.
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
      // The title bar's binding is created as soon as its view is found.
      UishellTitleBarBinding binding_includeTitle = UishellTitleBarBinding.bind(includeTitle);

      // The container field is the root cast to ConstraintLayout, not a child found by id.
      ConstraintLayout personalPrivacyInfoManageFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.sv_account_info;
      SettingItemView svAccountInfo = rootView.findViewById(id);
      if (svAccountInfo == null) {
        break missingId;
      }

      id = R.id.sv_other_info;
      SettingItemView svOtherInfo = rootView.findViewById(id);
      if (svOtherInfo == null) {
        break missingId;
      }

      id = R.id.sv_search_history;
      SettingItemView svSearchHistory = rootView.findViewById(id);
      if (svSearchHistory == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeeded.
      return new PersonalPrivacyInfoManageFragmentBinding((ConstraintLayout) rootView, guideLeft,
          guideRight, guideTop, binding_includeTitle, personalPrivacyInfoManageFragmentLayout,
          svAccountInfo, svOtherInfo, svSearchHistory);
    }
    // The id is turned into its package:type/entry name, so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
