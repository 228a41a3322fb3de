/*
 * Supplies the navigation directions for the three personal-info screens. Each factory wraps a
 * single action id in ActionOnlyNavDirections with no arguments. The settings fragment passes the
 * result to safeNavigate.
 */
package com.bytedance.auto.lite20.personal.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.bytedance.auto.lite20.personal.R

/**
 * The private constructor leaves only the companion factories usable.
 */
public class PersonalPrivacySettingsFragmentDirections private constructor() {
  public companion object {
    public fun actionToPrivacyInfoCollectFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_privacy_info_collect_fragment)

    public fun actionToPrivacyInfoManageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_privacy_info_manage_fragment)

    public fun actionToPrivacyInfoDownloadFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_privacy_info_download_fragment)
  }
}
