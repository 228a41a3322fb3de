/*
 * Binder stub that answers IMedia calls by passing each one to the wrapped player widget.
 * getMediaInfo converts the current feed item and returns an empty MediaInfo when there is none,
 * so the caller never gets null.
 */
package com.bytedance.mediaservice

import com.bytedance.auto.lite20.uishell.play.express.IMediaWidget

/**
 * iMedia 接口 IPC 层
 */
internal class MediaStub(private val player: IMediaWidget) : IMedia.Stub() {
    override fun getCurrentPosition(): Int {
        return player.getCurrentPosition()
    }

    override fun getMediaInfo(): MediaInfo {
        return player.getMediaInfo()?.toMediaInfo() ?: MediaInfo()
    }

    override fun isAudioFocus(): Boolean {
        return player.isAudioFocus()
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    override fun isVideoPlaying(): Boolean {
        return player.isVideoPlaying()
    }

    override fun next() {
        return player.next()
    }

    override fun pause() {
        return player.pause()
    }

    override fun play() {
        return player.play()
    }

    /**
     * The schema string is passed to the player as received.
     */
    override fun playList(schema: String) {
        return player.playList(schema)
    }

    override fun previous() {
        return player.previous()
    }
}
