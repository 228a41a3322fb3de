/*
 * Provides navigation actions for the account settings screen. Every factory delegates to
 * PersonalFuncContentGraphDirections, so it returns the same NavDirections the content graph
 * defines. The private constructor means callers can only use the companion functions.
 */
package com.bytedance.auto.lite20.personal.ui

import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.personal.PersonalFuncContentGraphDirections

class AccountSettingsFragmentDirections private constructor() {
  companion object {

    fun actionContentHistoryFragment(): NavDirections = PersonalFuncContentGraphDirections.actionContentHistoryFragment()

    fun actionContentSubscribeFragment(): NavDirections = PersonalFuncContentGraphDirections.actionContentSubscribeFragment()

    fun actionContentSettingsFragment(): NavDirections = PersonalFuncContentGraphDirections.actionContentSettingsFragment()

    fun actionContentHomeFragment(): NavDirections = PersonalFuncContentGraphDirections.actionContentHomeFragment()

    fun actionContentAccountSettingFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentAccountSettingFragment()
  }
}
