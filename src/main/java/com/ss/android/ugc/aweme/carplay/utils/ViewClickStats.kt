/*
 * Holds two lazily created weak maps from views to a last click time and a click count.
 */
package com.ss.android.ugc.aweme.carplay.utils

import android.view.View
import java.util.WeakHashMap

object ViewClickStats {
    @JvmStatic
    val lastClickTimeMap: WeakHashMap<View, Long> by lazy {
        WeakHashMap()
    }

    @JvmStatic
    val clickCountMap: WeakHashMap<View, Int> by lazy {
        WeakHashMap()
    }
}
