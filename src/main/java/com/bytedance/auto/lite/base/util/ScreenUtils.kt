/*
 * Classifies the screen as portrait or landscape from its computed size, and flips an orientation
 * value.
 */
package com.bytedance.auto.lite.base.util

import android.content.Context

object ScreenUtils {

    const val PORTRAIT = 1

    const val LANDSCAPE = 0

    const val DEFAULT_ORIENTATION = LANDSCAPE

    fun getScreenOrientation(context: Context): Int {
        val screenSize = Utils.computeScreenSize(context) ?: return DEFAULT_ORIENTATION
        // Equal first and second entries count as portrait.
        return if (screenSize[0] <= screenSize[1]) PORTRAIT else LANDSCAPE
    }

    fun swap(orientation: Int) = if (orientation == LANDSCAPE) PORTRAIT else LANDSCAPE
}
