/*
 * Pins the feed trend to the audio key, so repoId is "feed/audio" and every load sends trend=audio
 * whatever FeedTrend holds.
 */
package com.bytedance.auto.lite20.uishell.business

import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import java.util.HashMap

class AudioFeedRepo(params: Map<String, Any> = HashMap(),
                    initialList: List<FeedItemModel> = emptyList()) :
    FeedRepo(params, initialList) {

    override fun getTrend(): String {
        return FeedTrend.KEY_TREND_AUDIO
    }

}
