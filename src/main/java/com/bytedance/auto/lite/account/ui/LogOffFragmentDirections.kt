/*
 * Gives LogOffFragment its navigation actions as NavDirections values to pass to
 * NavController.navigate. The private constructor leaves only the companion functions usable, and
 * each one forwards to the matching global action in MainGraphDirections without adding anything.
 */
package com.bytedance.auto.lite.account.ui

import androidx.navigation.NavDirections

import com.bytedance.auto.lite.account.MainGraphDirections

class LogOffFragmentDirections private constructor() {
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

        /**
         * The platform string is passed through unchanged as the action's argument.
         */
        fun navigateToBindScan(platform: String): NavDirections {
            return MainGraphDirections.navigateToBindScan(platform)
        }

        fun navigateToBindSystem(): NavDirections {
            return MainGraphDirections.navigateToBindSystem()
        }

        fun navigateToPhoneConfirm(): NavDirections {
            return MainGraphDirections.navigateToPhoneConfirm()
        }

        fun navigateToSelectLogin(): NavDirections {
            return MainGraphDirections.navigateToSelectLogin()
        }
    }
}
