/*
 * Offers, through the companion of a class that cannot be instantiated, the same navigation
 * actions that MainGraphDirections defines, each returning the NavDirections built there. Only
 * navigateToBindScan takes an argument, a platform string passed through unchanged.
 */
package com.bytedance.auto.lite.account.ui

import androidx.navigation.NavDirections
import com.bytedance.auto.lite.account.MainGraphDirections

class MobileFragmentDirections private constructor() {
  companion object {
    public fun actionToLogin(): NavDirections = MainGraphDirections.actionToLogin()

    public fun navigateToBindAccount(): NavDirections = MainGraphDirections.navigateToBindAccount()

    public fun navigateToBindMobile(): NavDirections = MainGraphDirections.navigateToBindMobile()

    public fun navigateToBindScan(platform: String): NavDirections =
        MainGraphDirections.navigateToBindScan(platform)

    public fun navigateToBindSystem(): NavDirections = MainGraphDirections.navigateToBindSystem()

    public fun navigateToPhoneConfirm(): NavDirections = MainGraphDirections.navigateToPhoneConfirm()

    public fun navigateToSelectLogin(): NavDirections = MainGraphDirections.navigateToSelectLogin()
  }
}
