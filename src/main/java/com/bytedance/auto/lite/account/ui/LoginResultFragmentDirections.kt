/*
 * Navigation actions for LoginResultFragment, reachable only through the companion because the
 * constructor is private. Every method forwards to the matching graph-wide action in
 * MainGraphDirections, so this fragment adds no actions of its own.
 */
package com.bytedance.auto.lite.account.ui

import androidx.navigation.NavDirections
import com.bytedance.auto.lite.account.MainGraphDirections

class LoginResultFragmentDirections private constructor() {
  companion object {
    fun actionToLogin(): NavDirections = MainGraphDirections.actionToLogin()

    fun navigateToBindAccount(): NavDirections = MainGraphDirections.navigateToBindAccount()

    fun navigateToBindMobile(): NavDirections = MainGraphDirections.navigateToBindMobile()

    fun navigateToBindScan(platform: String): NavDirections =
        MainGraphDirections.navigateToBindScan(platform)

    fun navigateToBindSystem(): NavDirections = MainGraphDirections.navigateToBindSystem()

    fun navigateToPhoneConfirm(): NavDirections = MainGraphDirections.navigateToPhoneConfirm()

    fun navigateToSelectLogin(): NavDirections = MainGraphDirections.navigateToSelectLogin()
  }
}
