/*
 * Contract for binding a feed item and obtaining its play URL, directly or through success and
 * failure callbacks.
 */
package com.ss.android.ugc.aweme.player

import com.ss.android.ugc.aweme.feed.model.FeedItem

interface PlayUrlProvider {

    fun isUrlReady(): Boolean

    fun bindVideo(feedItem: FeedItem)

    fun fetchPlayUrl(onSuccess: (String) -> Unit, onFail: () -> Unit)

    fun getPlayUrl(): String?
}
