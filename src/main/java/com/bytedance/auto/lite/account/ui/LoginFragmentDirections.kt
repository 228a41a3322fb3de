/*
 * Gives LoginFragment its navigation actions as NavDirections values. Most functions forward to
 * the global actions in MainGraphDirections. navigateToScanned is local to this fragment and
 * carries no arguments, only the action id. The private constructor leaves the companion functions
 * as the only entry points.
 */
package com.bytedance.auto.lite.account.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.bytedance.auto.lite.account.MainGraphDirections
import com.bytedance.auto.lite.account.R

class LoginFragmentDirections private constructor() {
    companion object {
        fun actionToLogin(): NavDirections {
            return MainGraphDirections.actionToLogin()
        }

        fun navigateToBindAccount(): NavDirections {
            return MainGraphDirections.navigateToBindAccount()
        }

        fun navigateToBindMobile(): NavDirections {
            return MainGraphDirections.navigateToBindMobile()
        }

        fun navigateToBindScan(platform: String): NavDirections {
            return MainGraphDirections.navigateToBindScan(platform)
        }

        fun navigateToBindSystem(): NavDirections {
            return MainGraphDirections.navigateToBindSystem()
        }

        fun navigateToPhoneConfirm(): NavDirections {
            return MainGraphDirections.navigateToPhoneConfirm()
        }

        fun navigateToScanned(): NavDirections {
            // ActionOnlyNavDirections carries just the action id and an empty argument bundle;
            // this is the same id LoginFragment passes straight to navigate when the state becomes
            // SCANNED.
            return ActionOnlyNavDirections(R.id.navigate_to_scanned)
        }

        fun navigateToSelectLogin(): NavDirections {
            return MainGraphDirections.navigateToSelectLogin()
        }
    }
}
