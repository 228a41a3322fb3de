/*
 * Exposes the home destination's navigation actions by passing key and type unchanged to the
 * graph-wide NavigationSearchFlowDirections.
 */
package com.bytedance.auto.lite20.search.ui

import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.search.NavigationSearchFlowDirections

class HomeFragmentDirections private constructor() {
  companion object {
    fun navigateToSearchMain(key: String = "", type: String = ""): NavDirections =
        NavigationSearchFlowDirections.navigateToSearchMain(key, type)

    fun navigateToSearchResult(): NavDirections = NavigationSearchFlowDirections.navigateToSearchResult()
  }
}
