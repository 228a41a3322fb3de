/*
 * Offers the settings-dialog navigation action by delegating to NavigationImmerseFlowDirections;
 * the private constructor prevents instances.
 */
package com.bytedance.auto.lite20.immerse.ui

import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.immerse.NavigationImmerseFlowDirections

class ImmerseTabFragmentDirections private constructor() {
  companion object {
    public fun immerseActionSettingdialogfragment(): NavDirections = NavigationImmerseFlowDirections.immerseActionSettingdialogfragment()
  }
}
