/*
 * Two appearance modes, each with a fixed integer value: dark is 0 and light is 1.
 */
package com.ss.android.ugc.aweme.app

enum class AppearanceMode(val value: Int) {
    APPEARANCE_DARK_MODE(0), //深色模式
    APPEARANCE_LIGHT_MODE(1); //浅色模式
}
