/*
 * Provides the single action from the function tabs screen to the account info screen, built only
 * from its action id.
 */
package com.bytedance.auto.lite20.personal.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.personal.R

class FuncTabsFragmentDirections private constructor() {
  companion object {

    fun actionAccountInfoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_account_info_fragment)
  }
}
