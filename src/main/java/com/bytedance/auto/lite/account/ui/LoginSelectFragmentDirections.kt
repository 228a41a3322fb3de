/*
 * Navigation actions for LoginSelectFragment, used only through the companion because the
 * constructor is private. Most methods forward to graph-wide actions in MainGraphDirections. The
 * mobile and scan login actions belong to this fragment and wrap its own action ids, the same ids
 * LoginSelectFragment passes to navigate directly.
 */
package com.bytedance.auto.lite.account.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bytedance.auto.lite.account.MainGraphDirections
import com.bytedance.auto.lite.account.R

class LoginSelectFragmentDirections private constructor() {
  companion object {
    fun actionToLogin(): NavDirections = MainGraphDirections.actionToLogin()

    fun navigateToBindAccount(): NavDirections = MainGraphDirections.navigateToBindAccount()

    fun navigateToBindMobile(): NavDirections = MainGraphDirections.navigateToBindMobile()

    fun navigateToBindScan(platform: String): NavDirections =
        MainGraphDirections.navigateToBindScan(platform)

    fun navigateToBindSystem(): NavDirections = MainGraphDirections.navigateToBindSystem()

    /**
     * ActionOnlyNavDirections carries just the action id with an empty argument bundle.
     */
    fun navigateToMobileLogin(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_mobile_login)

    fun navigateToPhoneConfirm(): NavDirections = MainGraphDirections.navigateToPhoneConfirm()

    fun navigateToScanLogin(): NavDirections =
        ActionOnlyNavDirections(R.id.navigate_to_scan_login)

    fun navigateToSelectLogin(): NavDirections = MainGraphDirections.navigateToSelectLogin()
  }
}
