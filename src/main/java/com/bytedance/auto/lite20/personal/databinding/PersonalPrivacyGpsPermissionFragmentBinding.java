/*
 * Holds typed references to the views of the personal_privacy_gps_permission_fragment layout.
 * These are three Guidelines, the included title bar wrapped in its own binding, and two
 * SettingItemViews for the permission switch and the deadline. The root ConstraintLayout appears
 * twice, as rootView and as personalPrivacyGpsPermissionFragmentLayout. inflate creates the layout
 * and passes it to bind, which checks each required id in order and either calls the private
 * constructor or throws naming the first missing one.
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

public final class PersonalPrivacyGpsPermissionFragmentBinding implements ViewBinding {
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

  /**
   * The same object that getRoot returns. bind takes it from the root itself rather than by
   * lookup, so it is never reported as missing.
   */
  @NonNull
  public final ConstraintLayout personalPrivacyGpsPermissionFragmentLayout;

  @NonNull
  public final SettingItemView svPermissionDeadline;

  @NonNull
  public final SettingItemView svPermissionSwitch;

  /**
   * Private; bind is the only way in, and it reaches this constructor only after every lookup has
   * returned a view.
   */
  private PersonalPrivacyGpsPermissionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLeft, @NonNull Guideline guideRight, @NonNull Guideline guideTop,
      @NonNull UishellTitleBarBinding includeTitle,
      @NonNull ConstraintLayout personalPrivacyGpsPermissionFragmentLayout,
      @NonNull SettingItemView svPermissionDeadline, @NonNull SettingItemView svPermissionSwitch) {
    this.rootView = rootView;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideTop = guideTop;
    this.includeTitle = includeTitle;
    this.personalPrivacyGpsPermissionFragmentLayout = personalPrivacyGpsPermissionFragmentLayout;
    this.svPermissionDeadline = svPermissionDeadline;
    this.svPermissionSwitch = svPermissionSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalPrivacyGpsPermissionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalPrivacyGpsPermissionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.personal_privacy_gps_permission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalPrivacyGpsPermissionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the missing view's id. For example,
    // a layout lacking sv_permission_switch passes every earlier check and then reports
    // sv_permission_switch.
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

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout,
      // before the SettingItemView lookups run.
      ConstraintLayout personalPrivacyGpsPermissionFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.sv_permission_deadline;
      SettingItemView svPermissionDeadline = rootView.findViewById(id);
      if (svPermissionDeadline == null) {
        break missingId;
      }

      id = R.id.sv_permission_switch;
      SettingItemView svPermissionSwitch = rootView.findViewById(id);
      if (svPermissionSwitch == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as the layout field, so both refer to the same
      // view.
      return new PersonalPrivacyGpsPermissionFragmentBinding((ConstraintLayout) rootView, guideLeft,
          guideRight, guideTop, binding_includeTitle, personalPrivacyGpsPermissionFragmentLayout,
          svPermissionDeadline, svPermissionSwitch);
    }
    // Converts the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
