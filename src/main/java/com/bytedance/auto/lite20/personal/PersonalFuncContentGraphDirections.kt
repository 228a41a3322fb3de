/*
 * Static factories for argument-free navigation actions.
 */
package com.bytedance.auto.lite20.personal

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves only the companion factories usable.
 */
class PersonalFuncContentGraphDirections private constructor() {
    companion object {
        /**
         * Each call builds a new ActionOnlyNavDirections holding just the action id, so no bundle
         * arguments are passed to the target.
         */
        fun actionContentSettingsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_content_settings_fragment)

        fun actionContentSubscribeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_content_subscribe_fragment)

        fun actionContentAccountSettingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_content_account_setting_fragment)

        fun actionContentHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_content_home_fragment)

        fun actionContentHistoryFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_content_history_fragment)
    }
}
