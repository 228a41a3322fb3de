/*
 * Coarse player state, either paused or grouped into OTHER.
 */
package com.bytedance.auto.lite20.uishell.state

/**
 * 播放器状态
 */
internal enum class PlayerStatus {

  PAUSED,
  OTHER,

}
