/*
 * Gives typed, non-null access to the seven SettingItemView entries of the
 * personal_settings_fragment layout, whose root is a ScrollView. inflate inflates that layout
 * unattached, adds it to a parent only when asked, and passes it to bind. bind checks each id in a
 * fixed order and throws, naming the id, at the first one that is absent, so a constructed binding
 * always holds all seven items.
 */
package com.bytedance.auto.lite20.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.auto.lite20.personal.R;
import com.bytedance.auto.lite20.personal.widget.SettingItemView;

public final class PersonalSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingItemView svAbout;

  @NonNull
  public final SettingItemView svAgreement;

  @NonNull
  public final SettingItemView svCache;

  @NonNull
  public final SettingItemView svCommunityPolicy;

  @NonNull
  public final SettingItemView svFeedback;

  @NonNull
  public final SettingItemView svPrivacy;

  @NonNull
  public final SettingItemView svPrivacySettings;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private PersonalSettingsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull SettingItemView svAbout, @NonNull SettingItemView svAgreement,
      @NonNull SettingItemView svCache, @NonNull SettingItemView svCommunityPolicy,
      @NonNull SettingItemView svFeedback, @NonNull SettingItemView svPrivacy,
      @NonNull SettingItemView svPrivacySettings) {
    this.rootView = rootView;
    this.svAbout = svAbout;
    this.svAgreement = svAgreement;
    this.svCache = svCache;
    this.svCommunityPolicy = svCommunityPolicy;
    this.svFeedback = svFeedback;
    this.svPrivacy = svPrivacy;
    this.svPrivacySettings = svPrivacySettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.personal_settings_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalSettingsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each null result breaks to the exception below; the return at the end is the only normal
    // exit.
    missingId: {
      id = R.id.sv_about;
      SettingItemView svAbout = rootView.findViewById(id);
      if (svAbout == null) {
        break missingId;
      }

      id = R.id.sv_agreement;
      SettingItemView svAgreement = rootView.findViewById(id);
      if (svAgreement == null) {
        break missingId;
      }

      id = R.id.sv_cache;
      SettingItemView svCache = rootView.findViewById(id);
      if (svCache == null) {
        break missingId;
      }

      // The field is looked up under R.id.sv_Community_policy with this exact casing, so the
      // layout id must match it.
      id = R.id.sv_Community_policy;
      SettingItemView svCommunityPolicy = rootView.findViewById(id);
      if (svCommunityPolicy == null) {
        break missingId;
      }

      id = R.id.sv_feedback;
      SettingItemView svFeedback = rootView.findViewById(id);
      if (svFeedback == null) {
        break missingId;
      }

      id = R.id.sv_privacy;
      SettingItemView svPrivacy = rootView.findViewById(id);
      if (svPrivacy == null) {
        break missingId;
      }

      id = R.id.sv_privacy_settings;
      SettingItemView svPrivacySettings = rootView.findViewById(id);
      if (svPrivacySettings == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new PersonalSettingsFragmentBinding((ScrollView) rootView, svAbout, svAgreement,
          svCache, svCommunityPolicy, svFeedback, svPrivacy, svPrivacySettings);
    }
    // id is the last one tried, which is the missing view's id, so the message names exactly that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
