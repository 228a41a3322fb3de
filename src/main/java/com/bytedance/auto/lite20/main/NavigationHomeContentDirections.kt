/*
 * Builds NavDirections for three actions: a category-sub action that carries a URI-encoded string
 * and a title as Bundle arguments, and two actions with no arguments. The private constructor
 * leaves the companion factories as the only way to get them.
 */
package com.bytedance.auto.lite20.main

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationHomeContentDirections private constructor() {
    private data class ActionCategorySub(
        val uriEncoded: String = "",
        val title: String = ""

    ) : NavDirections {
        override val actionId = R.id.action_category_sub

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("uri_encoded", this.uriEncoded)
                result.putString("title", this.title)
                return result
            }
    }

    companion object {
        fun actionCategorySub(
            uriEncoded: String = "",
            title: String = ""
        ): NavDirections = ActionCategorySub(uriEncoded, title)

        fun actionCategory(): NavDirections = ActionOnlyNavDirections(R.id.action_category)

        fun actionRecommend(): NavDirections = ActionOnlyNavDirections(R.id.action_recommend)
    }
}
