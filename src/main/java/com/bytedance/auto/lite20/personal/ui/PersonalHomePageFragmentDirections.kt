/*
 * Exposes navigation actions for the personal home page by forwarding each call to the matching
 * PersonalFuncContentGraphDirections action, so this screen reaches the shared content
 * destinations without its own action ids.
 */
package com.bytedance.auto.lite20.personal.ui

import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.personal.PersonalFuncContentGraphDirections

/**
 * The private constructor leaves only the companion functions usable, since no instance can be
 * made.
 */
class PersonalHomePageFragmentDirections private constructor() {
  companion object {
    public fun actionContentAccountSettingFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentAccountSettingFragment()

    public fun actionContentSubscribeFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentSubscribeFragment()

    public fun actionContentHistoryFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentHistoryFragment()

    public fun actionContentHomeFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentHomeFragment()

    public fun actionContentSettingsFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentSettingsFragment()
  }
}
