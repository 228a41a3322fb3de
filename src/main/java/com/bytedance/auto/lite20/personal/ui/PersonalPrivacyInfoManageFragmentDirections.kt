/*
 * Supplies the three navigation actions, none of which carry arguments, for leaving the
 * info-management screen: to account info, search history and other info. The private constructor
 * leaves only the companion factories usable.
 */
package com.bytedance.auto.lite20.personal.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.personal.R

class PersonalPrivacyInfoManageFragmentDirections private constructor() {
  companion object {
    fun actionToPrivacyAccountInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_privacy_account_info_fragment)

    fun actionToPrivacySearchHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_privacy_search_history_fragment)

    fun actionToPrivacyOtherInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_privacy_other_info_fragment)
  }
}
