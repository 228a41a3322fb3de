/*
 * The action a play/pause button press resolves to: resume or pause.
 */
package com.bytedance.auto.lite20.uishell.state

/**
 * 描述点击播放暂停按钮后的操作
 */
enum class PlayControlAction {

  RESUME,
  PAUSE,

}
