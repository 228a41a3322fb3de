/*
 * Forwards this page's navigation actions to NavigationHomeContentDirections; the private
 * constructor leaves only the companion functions usable. The sub-category action defaults both
 * the encoded uri and the title to empty strings when callers omit them.
 */
package com.bytedance.auto.lite20.main.category.sub

import com.bytedance.auto.lite20.main.NavigationHomeContentDirections

class SubCategoryFragmentDirections private constructor() {

    companion object {

        /**
         * 进入子类目页
         * @param uriEncoded url-encoded 的 uri
         * @param title 类目名
         */
        fun actionCategorySub(uriEncoded: String = "", title: String = "") =
            NavigationHomeContentDirections.actionCategorySub(uriEncoded, title)

        /**
         * 进入分类页
         */
        fun actionCategory() = NavigationHomeContentDirections.actionCategory()

        /**
         * 进入推荐页
         */
        fun actionRecommend() = NavigationHomeContentDirections.actionRecommend()
    }
}
