/*
 * Builds a PageChangeListener, lets init set its lambdas, then registers it on the pager.
 */
package com.ss.android.ugc.aweme.utils.ui

import androidx.viewpager.widget.ViewPager

inline fun ViewPager.addPageChangeListener(init: PageChangeListener.() -> Unit) {
    val listener = PageChangeListener().apply(init)
    addOnPageChangeListener(listener)
}
