/*
 * A singleton GestureDetector listener that only writes each callback and its event coordinates to
 * the debug log under the "Gesture" tag. Every Boolean callback returns false, so it never
 * consumes a gesture. OrientedFlingGesture forwards its callbacks here to observe them.
 */
package com.bytedance.auto.lite.base.ui.widget.gesture

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import com.bytedance.auto.lite.base.util.LogUtils

/**
 * Helper to see what actually these gesture methods do
 * */
object SimpleGestureConsumer : GestureDetector.OnGestureListener {
    private const val TAG = "Gesture"
    /**
     * let { false } discards the log call's result so the callback reports the event as not
     * consumed.
     */
    override fun onDown(event: MotionEvent) = LogUtils.d(TAG, "onDown(), e: ${event?.info()}").let { false }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float) =
        LogUtils.d(
            TAG,
            "onFling(), e1: ${e1?.info()}, e2: ${e2?.info()}, vx=$velocityX, vy: $velocityY"
        ).let { false }

    /**
     * No let is needed here because this callback returns nothing.
     */
    override fun onLongPress(event: MotionEvent) = LogUtils.d(
        TAG,
        "onLongPress(), e: ${event?.info()}"
    )

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) =
        LogUtils.d(
            TAG,
            "onScroll(), e1: ${e1?.info()}, e2: ${e2?.info()}, dx=$distanceX, dy=$distanceY"
        ).let { false }

    override fun onShowPress(event: MotionEvent) = LogUtils.d(
        TAG,
        "onShowPress(), e: ${event?.info()}"
    )

    override fun onSingleTapUp(event: MotionEvent) = LogUtils.d(
        TAG,
        "onSingleTapUp(), e: ${event?.info()}"
    ).let { false }

    @SuppressLint("DefaultLocale")
    private fun MotionEvent.info() = "{x=$x, y=$y}"
}
