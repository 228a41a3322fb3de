/*
 * Converts a feed item into a new MediaInfo for the client, and a missing author or author name
 * becomes an empty string.
 */
package com.bytedance.mediaservice

import com.bytedance.auto.lite20.uishell.data.FeedItemModel

/**
 * MediaInfo extensional functions
 */
fun FeedItemModel.toMediaInfo(): MediaInfo {
    val info = MediaInfo()
    info.id = this.itemId
    info.title = this.title
    info.author = this.authorInfo?.name.orEmpty()
    info.image = this.coverUrl
    info.duration = this.duration
    info.source = this.source
    return info
}
