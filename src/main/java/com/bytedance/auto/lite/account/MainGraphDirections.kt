/*
 * Builds the NavDirections used to move between screens of the account navigation graph. Each
 * factory wraps one action id. All but the bind-scan one are argument-free
 * ActionOnlyNavDirections, while bind-scan carries the target platform as an argument. The class
 * only holds these factories: its constructor is private and all factories live in the companion.
 */
package com.bytedance.auto.lite.account

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MainGraphDirections private constructor() {

    companion object {
        /**
         * 跳转登录
         */
        fun actionToLogin(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_login)

        /**
         * 跳转绑定账号
         */
        fun navigateToBindAccount(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_bind_account)

        /**
         * 跳转绑定手机号
         */
        fun navigateToBindMobile(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_bind_mobile)

        /**
         * 跳转扫码绑定
         */
        fun navigateToBindScan(
            platform: String
        ): NavDirections = NavigateToBindScan(platform)

        /**
         * 跳转车机系统内绑定
         */
        fun navigateToBindSystem(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_bind_system)

        /**
         * 跳转确认手机号
         */
        fun navigateToPhoneConfirm(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_phone_confirm)

        /**
         * An action without arguments, built like the others from ActionOnlyNavDirections.
         */
        fun navigateToSelectLogin(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_to_select_login)

    }

    /**
     * A data class, so two instances with the same platform are equal. A new Bundle holding the
     * "platform" string is built on each read of arguments.
     */
    private data class NavigateToBindScan(
        val platform: String
    ) : NavDirections {
        override val actionId: Int = R.id.navigate_to_bind_scan

        override val arguments: Bundle
            get() {
                return Bundle().apply { putString("platform", platform) }
            }
    }
}
