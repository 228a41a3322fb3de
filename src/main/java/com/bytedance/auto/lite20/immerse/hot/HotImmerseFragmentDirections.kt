/*
 * Exposes this fragment's single navigation action by delegating to the flow-wide directions,
 * which build the settings dialog action.
 */
package com.bytedance.auto.lite20.immerse.hot

import androidx.navigation.NavDirections

import com.bytedance.auto.lite20.immerse.NavigationImmerseFlowDirections

class HotImmerseFragmentDirections private constructor() {

    companion object {

        fun immerseActionSettingdialogfragment(): NavDirections {
            return NavigationImmerseFlowDirections.immerseActionSettingdialogfragment()
        }
    }

}
