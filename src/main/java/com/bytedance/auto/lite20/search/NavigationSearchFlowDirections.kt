/*
 * Builds the NavDirections for the search navigation graph: one action carries "key" and "type"
 * strings, defaulting to empty, and the other has no arguments.
 */
package com.bytedance.auto.lite20.search

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationSearchFlowDirections private constructor() {
    companion object {
        fun navigateToSearchMain(key: String = "", type: String = ""): NavDirections {
            return NavigateToSearchMain(key, type)
        }

        fun navigateToSearchResult(): NavDirections {
            return ActionOnlyNavDirections(R.id.navigate_to_search_result)
        }
    }

    private data class NavigateToSearchMain(
        val key: String = "",
        val type: String = ""
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.navigate_to_search_main

        /**
         * A new Bundle is built on every read, so callers never share one.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("key", this.key)
                result.putString("type", this.type)
                return result
            }
    }
}
