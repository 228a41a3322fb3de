/*
 * Defines what a media widget offers: the current FeedItemModel and position, playback commands,
 * list replay by media id, opening an app with media info, and checks for audio focus and video
 * playback.
 */
package com.bytedance.auto.lite20.uishell.play.express

import com.bytedance.auto.lite20.uishell.data.FeedItemModel

interface IMediaWidget {
    // 获取正在播放的媒体信息对象
    fun getMediaInfo(): FeedItemModel?

    // 返回是否正在音频播放
    fun isPlaying(): Boolean

    // 播放
    fun play()

    // 暂停
    fun pause()

    // 上一个
    fun previous()

    // 下一个
    fun next()

    // 重新播放媒体列表
    fun playList(mediaId: String)

    // 拉起应用并传入媒体信息
    fun enterAppWithMediaInfo(target: String, mediaId: String)

    // 获取当前的进度
    fun getCurrentPosition(): Int

    // 前进到某一个位置
    fun seek(position: Int)

    // 是否已经申请焦点
    fun isAudioFocus(): Boolean

    // 是否正在视频播放
    fun isVideoPlaying(): Boolean
}
