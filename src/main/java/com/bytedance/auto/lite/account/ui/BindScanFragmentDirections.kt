/*
 * Lists the navigation directions available from the bind-scan screen. Each function forwards to
 * the matching MainGraphDirections function, so all of them are graph-wide actions.
 */
package com.bytedance.auto.lite.account.ui

import androidx.navigation.NavDirections

import com.bytedance.auto.lite.account.MainGraphDirections

/**
 * The private constructor means only the companion functions are used.
 */
class BindScanFragmentDirections private constructor() {
  companion object {
    fun navigateToSelectLogin(): NavDirections = MainGraphDirections.navigateToSelectLogin()

    fun actionToLogin(): NavDirections = MainGraphDirections.actionToLogin()

    fun navigateToBindAccount(): NavDirections = MainGraphDirections.navigateToBindAccount()

    fun navigateToBindMobile(): NavDirections = MainGraphDirections.navigateToBindMobile()

    fun navigateToBindSystem(): NavDirections = MainGraphDirections.navigateToBindSystem()

    /**
     * The platform is passed through unchecked; BindScanFragment maps any unknown value to DouYin.
     */
    fun navigateToBindScan(platform: String): NavDirections =
        MainGraphDirections.navigateToBindScan(platform)

    fun navigateToPhoneConfirm(): NavDirections = MainGraphDirections.navigateToPhoneConfirm()
  }
}
