/*
 * Holds the single category key string used for local news.
 */
package com.bytedance.auto.lite20.navigation

object Category {
    const val LOCAL_NEWS = "local_news"
}
