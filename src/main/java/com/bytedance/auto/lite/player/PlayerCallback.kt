/*
 * Player event sink; the size-change and connect handlers default to no-ops.
 */
package com.bytedance.auto.lite.player

interface PlayerCallback {
    fun onStateChanged(state: PlayerState)
    fun onError(errorCode: Int)
    fun onVideoSizeChanged(width: Int, height: Int) {}

    fun onConnected() {}
}
