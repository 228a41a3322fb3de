/*
 * Gives this fragment its own set of navigation directions by forwarding each call unchanged to
 * MainGraphDirections. The private constructor leaves the companion functions as the only entry
 * point.
 */
package com.bytedance.auto.lite.account.ui

import androidx.navigation.NavDirections
import com.bytedance.auto.lite.account.MainGraphDirections

class MobileConfirmFragmentDirections private constructor() {
	companion object {
		fun actionToLogin(): NavDirections = MainGraphDirections.actionToLogin()

		fun navigateToBindAccount(): NavDirections = MainGraphDirections.navigateToBindAccount()

		fun navigateToBindMobile(): NavDirections = MainGraphDirections.navigateToBindMobile()

		/**
		 * platform is passed through unchanged as the scan destination's argument.
		 */
		fun navigateToBindScan(platform: String): NavDirections = MainGraphDirections.navigateToBindScan(platform)

		fun navigateToBindSystem(): NavDirections = MainGraphDirections.navigateToBindSystem()

		fun navigateToPhoneConfirm(): NavDirections = MainGraphDirections.navigateToPhoneConfirm()

		fun navigateToSelectLogin(): NavDirections = MainGraphDirections.navigateToSelectLogin()
	}
}
