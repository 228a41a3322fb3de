/*
 * Exposes the navigation action that opens the settings dialog by delegating to the flow-level
 * directions; the private constructor leaves only the companion function usable.
 */
package com.bytedance.auto.lite20.immerse.ui

import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.immerse.NavigationImmerseFlowDirections

class SettingDialogFragmentDirections private constructor() {
  companion object {
    fun immerseActionSettingdialogfragment(): NavDirections =
        NavigationImmerseFlowDirections.immerseActionSettingdialogfragment()}
}
