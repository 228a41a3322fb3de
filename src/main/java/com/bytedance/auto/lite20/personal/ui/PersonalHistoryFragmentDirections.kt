/*
 * Gives navigation actions for the history screen. Each function forwards to the matching action
 * in PersonalFuncContentGraphDirections and returns its NavDirections unchanged.
 */
package com.bytedance.auto.lite20.personal.ui

import androidx.navigation.NavDirections

import com.bytedance.auto.lite20.personal.PersonalFuncContentGraphDirections

/**
 * The private constructor means the class is used only through its companion functions.
 */
class PersonalHistoryFragmentDirections private constructor() {
  companion object {
    fun actionContentAccountSettingFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentAccountSettingFragment()

    fun actionContentHistoryFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentHistoryFragment()

    fun actionContentHomeFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentHomeFragment()

    fun actionContentSettingsFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentSettingsFragment()

    fun actionContentSubscribeFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentSubscribeFragment()
  }
}
