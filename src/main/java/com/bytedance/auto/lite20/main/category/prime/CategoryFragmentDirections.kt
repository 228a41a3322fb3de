/*
 * Gives the category page its navigation targets by forwarding each call to
 * NavigationHomeContentDirections. actionCategorySub defaults both arguments to empty strings. The
 * private constructor leaves the companion functions as the only entry point.
 */
package com.bytedance.auto.lite20.main.category.prime

import androidx.navigation.NavDirections
import com.bytedance.auto.lite20.main.NavigationHomeContentDirections

/**
 * 首页 二级页面 跳转 抽象层
 */
class CategoryFragmentDirections private constructor() {
    companion object {
        fun actionCategory(): NavDirections {
            return NavigationHomeContentDirections.actionCategory()
        }

        fun actionCategorySub(
            uriEncoded: String = "",
            title: String = ""
        ): NavDirections {
            return NavigationHomeContentDirections.actionCategorySub(uriEncoded, title)
        }

        fun actionRecommend(): NavDirections {
            return NavigationHomeContentDirections.actionRecommend()
        }
    }
}
