/*
 * Exposes the search flow's navigation actions through a holder that cannot be instantiated,
 * forwarding each call to NavigationSearchFlowDirections, with empty strings as the defaults for
 * key and type.
 */
package com.bytedance.auto.lite20.search.ui

import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.search.NavigationSearchFlowDirections

class ResultMainFragmentDirections private constructor() {
    companion object {
        fun navigateToSearchMain(key: String = "", type: String = ""):
                NavDirections = NavigationSearchFlowDirections.navigateToSearchMain(key, type)

        fun navigateToSearchResult(): NavDirections = NavigationSearchFlowDirections.navigateToSearchResult()
    }
}
