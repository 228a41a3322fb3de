/*
 * Adapts ViewPager.OnPageChangeListener to optional lambdas: each callback forwards its arguments
 * unchanged to the matching lambda and does nothing when that lambda is null. Only
 * selectedListener can be set from outside; the other two are private.
 */
package com.ss.android.ugc.aweme.utils.ui

import androidx.viewpager.widget.ViewPager

class PageChangeListener : ViewPager.OnPageChangeListener {
    var selectedListener: ((position: Int) -> Unit)? = null
    private var scrolledListener: ((position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit)? =
        null
    private var scrollStateListener: ((state: Int) -> Unit)? = null

    override fun onPageScrollStateChanged(state: Int) {
        scrollStateListener?.invoke(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        scrolledListener?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        selectedListener?.invoke(position)
    }
}
