/*
 * Exposes the personal content graph's navigation actions under this fragment's name; each
 * function returns the NavDirections built by PersonalFuncContentGraphDirections.
 */
package com.bytedance.auto.lite20.personal.ui

import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.personal.PersonalFuncContentGraphDirections

/**
 * With a private constructor, the companion functions are the only way to use this class.
 */
class PersonalSubscribeFragmentDirections private constructor() {
  companion object {
    fun actionContentSubscribeFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentSubscribeFragment()

    fun actionContentHistoryFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentHistoryFragment()

    fun actionContentSettingsFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentSettingsFragment()

    fun actionContentAccountSettingFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentAccountSettingFragment()

    fun actionContentHomeFragment(): NavDirections =
        PersonalFuncContentGraphDirections.actionContentHomeFragment()
  }
}
