/*
 * Callback contract through which a media widget reports playback status changes and media item
 * updates.
 */
package com.bytedance.auto.lite20.uishell.play.express

import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.play.PlaybackStatus

interface IMediaWidgetListener {
    // 播放状态改变
    fun onPlaybackStateChange(status: PlaybackStatus)

    // 媒体项改变
    fun onMediaUpdate(media: FeedItemModel)
}
