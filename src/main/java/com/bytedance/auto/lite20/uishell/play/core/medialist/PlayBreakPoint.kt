package com.bytedance.auto.lite20.uishell.play.core.medialist

/**
 * 断点的数据结构
 */
data class PlayBreakPoint(var index: Int = 0, var start: Int = -1)
