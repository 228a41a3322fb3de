/*
 * Exposes the main graph's global navigation actions under this fragment's name. Every function
 * forwards to MainGraphDirections, so the destinations are defined there.
 */
package com.bytedance.auto.lite.account.ui

import androidx.navigation.NavDirections
import com.bytedance.auto.lite.account.MainGraphDirections

/**
 * The private constructor means it is used only through the companion functions.
 */
class BindSelectFragmentDirections private constructor() {
  companion object {
    fun actionToLogin(): NavDirections = MainGraphDirections.actionToLogin()

    fun navigateToBindAccount(): NavDirections = MainGraphDirections.navigateToBindAccount()

    fun navigateToBindMobile(): NavDirections = MainGraphDirections.navigateToBindMobile()

    /**
     * The platform string is passed through unchanged as the scan-bind argument.
     */
    fun navigateToBindScan(platform: String): NavDirections =
        MainGraphDirections.navigateToBindScan(platform)

    fun navigateToBindSystem(): NavDirections = MainGraphDirections.navigateToBindSystem()

    fun navigateToPhoneConfirm(): NavDirections = MainGraphDirections.navigateToPhoneConfirm()

    fun navigateToSelectLogin(): NavDirections = MainGraphDirections.navigateToSelectLogin()
  }
}
