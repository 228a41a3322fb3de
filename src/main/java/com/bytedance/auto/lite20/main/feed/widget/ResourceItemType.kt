/*
 * Lists the selectable content sources, each carrying its matching preference string constant as
 * its tag.
 */
package com.bytedance.auto.lite20.main.feed.widget

enum class ResourceItemType(val tag: String) {
    DOUYIN(HomeResourceItemView.PREFER_SOURCE_DOUYIN),
    XIGUA(HomeResourceItemView.PREFER_SOURCE_XIGUA),
    AUDIO(HomeResourceItemView.PREFER_SOURCE_AUDIO)
}
