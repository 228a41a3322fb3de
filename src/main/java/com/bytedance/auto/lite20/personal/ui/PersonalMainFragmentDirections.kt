/*
 * Builds action-only navigation directions for the privacy settings, about and friend list
 * screens; each call wraps a fixed action id with no arguments, and the private constructor
 * permits no instances.
 */
package com.bytedance.auto.lite20.personal.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.personal.R

class PersonalMainFragmentDirections private constructor() {
  companion object {
    public fun actionToPrivacySettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_privacy_settings_fragment)

    public fun actionToAboutFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_about_fragment)

    public fun actionToFriendListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_friend_list_fragment)
  }
}
