/*
 * Three policies for when playing media may switch; the enum carries no behaviour.
 */
package com.bytedance.auto.lite20.uishell.play

enum class MediaChangeStrategy {
  CHANGE_BY_FEEDER,

  // 音频图文都可切换
  CHANGE_ON_ALL_TYPE,
  CHANGE_ON_AUDIO_ONLY
}
