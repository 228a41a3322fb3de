/*
 * Declares the playback metrics callers report: first-frame, prepare and play times, play success
 * or failure, and H.265 address use, each keyed by an integer player type.
 */
package com.ss.android.ugc.aweme.player.info

interface PlayInfoListener {
    fun recordFirstFrameTime(type: Int, time: Int, isH265EnableRealPlayAddr: Boolean)
    fun recordPlaySuccess(type: Int)
    fun recordPlayFail(type: Int, isH265EnableRealPlayAddr: Boolean)
    fun recordPrepareTime(type: Int, time: Int, isH265EnableRealPlayAddr: Boolean)
    fun recordH265EnableRealPlayAddrType(type: Int, isH265EnableRealPlayAddr: Boolean)
    fun recordPlayTime(type: Int, time: Int, percentage: Float)
}
