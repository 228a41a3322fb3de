/*
 * Builds the argument-free navigation actions that leave the start screen: one each for the tab
 * and no-tab screens, plus the settings dialog action, which is shared through the flow-wide
 * directions.
 */
package com.bytedance.auto.lite20.immerse.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.bytedance.auto.lite20.immerse.NavigationImmerseFlowDirections
import com.bytedance.auto.lite20.immerse.R

class ImmerseStartFragmentDirections private constructor() {
  companion object {
    fun actionToImmersenotabfragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_immersenotabfragment)

    fun actionToImmersetabfragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_immersetabfragment)

    fun immerseActionSettingdialogfragment(): NavDirections =
        NavigationImmerseFlowDirections.immerseActionSettingdialogfragment()
  }
}
