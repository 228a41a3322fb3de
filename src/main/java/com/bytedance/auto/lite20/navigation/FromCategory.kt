/*
 * Holds two fixed category strings, usable as the fromCategory of PlayItems.
 */
package com.bytedance.auto.lite20.navigation

// 跳转沉浸式页面对应的来源分类 值
object FromCategory {
    const val HOME_MOTOR = "motor_guide"
    const val HOME_XIGUA = "xigua_video"
}
