/*
 * Pins the feed trend to KEY_TREND_XIGUA, fixing repoId and the trend query for every load
 * whatever FeedTrend holds.
 */
package com.bytedance.auto.lite20.uishell.business

import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import java.util.HashMap

class VideoFeedRepo(params: Map<String, Any> = HashMap(),
                    initialList: List<FeedItemModel> = emptyList()) :
    FeedRepo(params, initialList) {

    override fun getTrend(): String {
        return FeedTrend.KEY_TREND_XIGUA
    }

}
