package com.bytedance.ies.android.rifle.initializer.depend.business

import android.view.MotionEvent
import android.view.View

/** Hears a web page's scrolls (with the view's scroll position). */
interface IWebScrollListener {
    fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int, scrollX: Int, scrollY: Int)
}

/** Hears a web page's over-scrolls. */
interface IOverScrollListener {
    fun overScrollBy(deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int,
                     maxOverScrollX: Int, maxOverScrollY: Int, isTouchEvent: Boolean)
}

/** Turns off the host screen's swipe-to-close for a page. */
interface IDisableSwipeHandler {
    fun disableSwipe()
}

/** Sees touches inside a Lynx page's views. */
interface ILynxInnerViewTouchListener {
    fun onTouch(view: View, event: MotionEvent): Boolean
}

/** Hears scrolls inside a Lynx page's views. */
abstract class BaseLynxInnerViewScrollListener {
    open fun onScrollChanged(view: View, l: Int, t: Int, oldl: Int, oldt: Int) {}
}

/** Told when the container closes (by default the screen finishes). */
interface OnContainerCloseCallback {
    fun onClosed()
}

/** Gives a page's url a local replacement (e.g. an offline copy), or null. */
interface IRifleUrlInterceptor {
    fun intercept(url: String): android.webkit.WebResourceResponse?
}

/** The host's title bar icons for each bar style; null keeps Rifle's. */
abstract class AbsTitleBarIconResIdProvider {
    open fun normalStyle(): TitleBarIconRes? = null

    open fun immersiveStyle(): TitleBarIconRes? = null

    open fun nightStyle(): TitleBarIconRes? = null
}
