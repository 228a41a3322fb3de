/*
 * Provides the settings-dialog action for the no-tab screen by handing off to the flow-wide
 * directions, so both screens share one action.
 */
package com.bytedance.auto.lite20.immerse.ui

import androidx.navigation.NavDirections

import com.bytedance.auto.lite20.immerse.NavigationImmerseFlowDirections

class ImmerseNoTabFragmentDirections private constructor() {
  companion object {
    fun immerseActionSettingdialogfragment(): NavDirections =
        NavigationImmerseFlowDirections.immerseActionSettingdialogfragment()
  }
}
