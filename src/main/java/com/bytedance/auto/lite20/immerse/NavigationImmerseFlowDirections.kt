/*
 * Builds the argument-free navigation action that opens the immerse setting dialog fragment.
 */
package com.bytedance.auto.lite20.immerse

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationImmerseFlowDirections private constructor() {
  companion object {
    fun immerseActionSettingdialogfragment(): NavDirections =
        ActionOnlyNavDirections(R.id.immerse_action_settingdialogfragment)
  }
}
