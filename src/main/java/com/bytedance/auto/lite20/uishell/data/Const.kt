/*
 * Constants shared by the UI: a result key, two layout style names, two divisors and the playback
 * progress limits. The current layout style and divisor are fixed choices among these.
 */
package com.bytedance.auto.lite20.uishell.data

const val KEY_IMMERSE_RESULT = "immerse_back_result"

const val LAYOUT_STYLE_HORIZONTAL = "horizontal"
const val LAYOUT_STYLE_VERTICAL = "vertical"

const val RC_DIVISOR_LAND_SHORT = 2
const val RC_DIVISOR_LAND_LONG = 3

/** 当前界面样式，固定为横版*/
val currentLayoutStyle = LAYOUT_STYLE_HORIZONTAL

/** 当前使用的除数，固定为 3*/
val currentRcDivisor = RC_DIVISOR_LAND_LONG

/** 播放进度最大值*/
const val PLAY_PROGRESS_MAX = 1000

/** 播放进度更新间隔*/
const val PLAY_PROGRESS_UPDATE_INTERVAL = 1000L
