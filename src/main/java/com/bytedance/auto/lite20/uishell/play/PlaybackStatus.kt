/*
 * Two-state playback flag with no behaviour attached.
 */
package com.bytedance.auto.lite20.uishell.play

enum class PlaybackStatus {
  PLAYING,

  // 主动暂停
  PAUSED
}
