package com.bytedance.auto.lite20.uishell.play

/**
 * Tells the play strategy whether to clear or restore its state.
 */
enum class PlayParamOperation {
  // 重置信息: PlayStrategy 所持有的表征播放状态的各类信息重置
  RESET,

  // 尝试恢复信息: 为了维持播放状态所需的基本信息恢复, 或者判定没必要恢复时尝试重置
  RESTORE;
}
