/*
 * Provides static NavDirections factories for ScannedFragment, each forwarding to the matching
 * MainGraphDirections call with no change to its result. The private constructor prevents
 * instances, so only the companion functions are used. No state is kept between calls.
 */
package com.bytedance.auto.lite.account.ui

import androidx.navigation.NavDirections
import com.bytedance.auto.lite.account.MainGraphDirections

class ScannedFragmentDirections private constructor() {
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
         * The platform string is passed through unchanged.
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
