/*
 * States and control actions delivered through PlayerCallback.onStateChanged.
 */
package com.bytedance.auto.lite.player

enum class PlayerState {
    PREPARED, START_RENDER, PLAY, PAUSE, STOP, LOADING, LOAD_DONE, COMPLETION, NEXT, PREVIOUS, ACTION_PLAY, ACTION_PAUSE, ERROR
}
