/*
 * Gives typed, non-null access to every view of the personal_privacy_settings_fragment layout. The
 * inflate overloads inflate that layout, optionally add it to a parent, and hand the root to bind.
 * bind looks up each view by id in a fixed order and stops at the first one that is absent,
 * throwing an exception that names that id. Only a fully resolved set of views reaches the private
 * constructor, so a caller never sees a half-filled binding. The root view doubles as the
 * personalPrivacySettingsFragmentLayout field, and the included title bar is exposed as its own
 * nested binding object.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.personal.widget.SettingItemView;
import com.bytedance.auto.lite20.uishell.databinding.UishellTitleBarBinding;

public final class PersonalPrivacySettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideTop;

  /**
   * Binding for the included title bar, made by passing the include_title view to
   * UishellTitleBarBinding.bind rather than stored as a plain view.
   */
  @NonNull
  public final UishellTitleBarBinding includeTitle;

  /**
   * Not looked up by id: bind fills it by casting rootView itself.
   */
  @NonNull
  public final ConstraintLayout personalPrivacySettingsFragmentLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * One of eight SettingItemView rows; each must exist in the layout, or bind throws before any
   * instance is built.
   */
  @NonNull
  public final SettingItemView svPersonalInfoCollect;

  @NonNull
  public final SettingItemView svPersonalInfoDownload;

  @NonNull
  public final SettingItemView svPersonalInfoManage;

  @NonNull
  public final SettingItemView svPersonalPrivacyPermission;

  @NonNull
  public final SettingItemView svPersonalPrivacyProtocol;

  @NonNull
  public final SettingItemView svPersonalPrivacyThirdParty;

  @NonNull
  public final SettingItemView svPersonalRecommendClearHistory;

  @NonNull
  public final SettingItemView svPersonalRecommendPersonalize;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvPrivacyTitle;

  @NonNull
  public final TextView tvRecommendTitle;

  /**
   * Private, so instances come only from bind, after all seventeen child views and the root have
   * been resolved.
   */
  private PersonalPrivacySettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull Guideline guideTop,
      @NonNull UishellTitleBarBinding includeTitle,
      @NonNull ConstraintLayout personalPrivacySettingsFragmentLayout,
      @NonNull ScrollView scrollView, @NonNull SettingItemView svPersonalInfoCollect,
      @NonNull SettingItemView svPersonalInfoDownload,
      @NonNull SettingItemView svPersonalInfoManage,
      @NonNull SettingItemView svPersonalPrivacyPermission,
      @NonNull SettingItemView svPersonalPrivacyProtocol,
      @NonNull SettingItemView svPersonalPrivacyThirdParty,
      @NonNull SettingItemView svPersonalRecommendClearHistory,
      @NonNull SettingItemView svPersonalRecommendPersonalize, @NonNull TextView tvInfoTitle,
      @NonNull TextView tvPrivacyTitle, @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.includeTitle = includeTitle;
    this.personalPrivacySettingsFragmentLayout = personalPrivacySettingsFragmentLayout;
    this.scrollView = scrollView;
    this.svPersonalInfoCollect = svPersonalInfoCollect;
    this.svPersonalInfoDownload = svPersonalInfoDownload;
    this.svPersonalInfoManage = svPersonalInfoManage;
    this.svPersonalPrivacyPermission = svPersonalPrivacyPermission;
    this.svPersonalPrivacyProtocol = svPersonalPrivacyProtocol;
    this.svPersonalPrivacyThirdParty = svPersonalPrivacyThirdParty;
    this.svPersonalRecommendClearHistory = svPersonalRecommendClearHistory;
    this.svPersonalRecommendPersonalize = svPersonalRecommendPersonalize;
    this.tvInfoTitle = tvInfoTitle;
    this.tvPrivacyTitle = tvPrivacyTitle;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPrivacySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes get no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPrivacySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root; inflating
    // attached would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.personal_privacy_settings_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalPrivacySettingsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block to the error path below; the only
    // normal exit is the return at its end.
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
      // The title bar gets its own binding here, so the nested binding object is ready before the
      // outer one is built.
      UishellTitleBarBinding binding_includeTitle = UishellTitleBarBinding.bind(includeTitle);

      // Casting here means a root that is not a ConstraintLayout fails with ClassCastException
      // before the remaining lookups run.
      ConstraintLayout personalPrivacySettingsFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sv_personal_info_collect;
      SettingItemView svPersonalInfoCollect = rootView.findViewById(id);
      if (svPersonalInfoCollect == null) {
        break missingId;
      }

      id = R.id.sv_personal_info_download;
      SettingItemView svPersonalInfoDownload = rootView.findViewById(id);
      if (svPersonalInfoDownload == null) {
        break missingId;
      }

      id = R.id.sv_personal_info_manage;
      SettingItemView svPersonalInfoManage = rootView.findViewById(id);
      if (svPersonalInfoManage == null) {
        break missingId;
      }

      id = R.id.sv_personal_privacy_permission;
      SettingItemView svPersonalPrivacyPermission = rootView.findViewById(id);
      if (svPersonalPrivacyPermission == null) {
        break missingId;
      }

      id = R.id.sv_personal_privacy_protocol;
      SettingItemView svPersonalPrivacyProtocol = rootView.findViewById(id);
      if (svPersonalPrivacyProtocol == null) {
        break missingId;
      }

      id = R.id.sv_personal_privacy_third_party;
      SettingItemView svPersonalPrivacyThirdParty = rootView.findViewById(id);
      if (svPersonalPrivacyThirdParty == null) {
        break missingId;
      }

      id = R.id.sv_personal_recommend_clear_history;
      SettingItemView svPersonalRecommendClearHistory = rootView.findViewById(id);
      if (svPersonalRecommendClearHistory == null) {
        break missingId;
      }

      id = R.id.sv_personal_recommend_personalize;
      SettingItemView svPersonalRecommendPersonalize = rootView.findViewById(id);
      if (svPersonalRecommendPersonalize == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView tvInfoTitle = rootView.findViewById(id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_privacy_title;
      TextView tvPrivacyTitle = rootView.findViewById(id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = rootView.findViewById(id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the root field.
      return new PersonalPrivacySettingsFragmentBinding((ConstraintLayout) rootView, guideLeft,
          guideRight, guideTop, binding_includeTitle, personalPrivacySettingsFragmentLayout,
          scrollView, svPersonalInfoCollect, svPersonalInfoDownload, svPersonalInfoManage,
          svPersonalPrivacyPermission, svPersonalPrivacyProtocol, svPersonalPrivacyThirdParty,
          svPersonalRecommendClearHistory, svPersonalRecommendPersonalize, tvInfoTitle,
          tvPrivacyTitle, tvRecommendTitle);
    }
    // id still holds the last id assigned, which is the one that failed; for example, if guide_top
    // is absent, id stays R.id.guide_top and getResourceName yields a package:id/guide_top style
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the guarantee that every public field of a returned
    // binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
