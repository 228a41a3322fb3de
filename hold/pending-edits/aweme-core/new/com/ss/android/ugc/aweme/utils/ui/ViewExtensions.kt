package com.ss.android.ugc.aweme.utils.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import androidx.viewpager.widget.ViewPager

/** This value limited to [minValue, maxValue]; e.g. a negative count shown as 0 with clip(0). */
fun Int.clip(minValue: Int = Int.MIN_VALUE, maxValue: Int = Int.MAX_VALUE): Int =
    if (this < minValue) minValue else if (this > maxValue) maxValue else this

fun Long.clip(minValue: Long = Long.MIN_VALUE, maxValue: Long = Long.MAX_VALUE): Long =
    if (this < minValue) minValue else if (this > maxValue) maxValue else this

fun Float.clip(minValue: Float = -Float.MAX_VALUE, maxValue: Float = Float.MAX_VALUE): Float =
    if (this < minValue) minValue else if (this > maxValue) maxValue else this

/** VISIBLE when visible, else GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Whether the activity behind this context runs in split screen (API 24+; false before). */
fun Context.isInMultiWindowMode(): Boolean {
    var context: Context? = this
    while (context is ContextWrapper && context !is Activity) {
        context = context.baseContext
    }
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context is Activity && context.isInMultiWindowMode
}

/** The callbacks of one page change listener; the ones left null do nothing. */
class PageChangeListenerBuilder : ViewPager.OnPageChangeListener {
    var onPageScrolled: ((position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit)? = null
    var onPageSelected: ((position: Int) -> Unit)? = null
    var onPageScrollStateChanged: ((state: Int) -> Unit)? = null

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        onPageSelected?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged?.invoke(state)
    }
}

/**
 * Adds a page change listener set up by block, e.g. addPageChangeListener { onPageSelected = { } },
 * and returns it (for removeOnPageChangeListener).
 */
fun ViewPager.addPageChangeListener(block: PageChangeListenerBuilder.() -> Unit): ViewPager.OnPageChangeListener {
    val listener = PageChangeListenerBuilder().apply(block)
    addOnPageChangeListener(listener)
    return listener
}
