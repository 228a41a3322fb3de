/*
 * Gives BindByMobileFragment typed navigation directions, with each method forwarding to the
 * same-named MainGraphDirections builder. The private constructor leaves the class as a holder of
 * companion functions only.
 */
package com.bytedance.auto.lite.account.ui

import androidx.navigation.NavDirections
import com.bytedance.auto.lite.account.MainGraphDirections

class BindByMobileFragmentDirections private constructor() {
  companion object {
    public fun actionToLogin(): NavDirections = MainGraphDirections.actionToLogin()

    public fun navigateToBindAccount(): NavDirections = MainGraphDirections.navigateToBindAccount()

    public fun navigateToBindMobile(): NavDirections = MainGraphDirections.navigateToBindMobile()

    /**
     * The only direction here that needs an argument: the platform string handed to the scan
     * screen.
     */
    public fun navigateToBindScan(platform: String): NavDirections =
        MainGraphDirections.navigateToBindScan(platform)

    public fun navigateToBindSystem(): NavDirections = MainGraphDirections.navigateToBindSystem()

    public fun navigateToPhoneConfirm(): NavDirections = MainGraphDirections.navigateToPhoneConfirm()

    public fun navigateToSelectLogin(): NavDirections = MainGraphDirections.navigateToSelectLogin()
  }
}
