/*
 * Gives the recommend screen three navigation actions, each passed straight to
 * NavigationHomeContentDirections. The private constructor means only the companion functions can
 * be used.
 */
package com.bytedance.auto.lite20.main.recommend

import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.main.NavigationHomeContentDirections

class RecommendFragmentDirections private constructor() {
    companion object {
        fun actionRecommend(): NavDirections {
            return NavigationHomeContentDirections.actionRecommend()
        }

        fun actionCategory(): NavDirections {
            return NavigationHomeContentDirections.actionCategory()
        }

        /**
         * Both arguments default to empty strings when the caller leaves them out.
         */
        fun actionCategorySub(uriEncoded: String = "", title: String = ""): NavDirections {
            return NavigationHomeContentDirections.actionCategorySub(uriEncoded, title)
        }
    }
}
