/*
 * Periods of app initialization; only USER_AGREED triggers task submission.
 */
package com.bytedance.cube.launch.lazyinit

/**
 * 应用初始化时的周期
 *
 */
enum class LazyInitPeriod(val value : Int) {
    NA(-1),
    USER_AGREED(0)
}
