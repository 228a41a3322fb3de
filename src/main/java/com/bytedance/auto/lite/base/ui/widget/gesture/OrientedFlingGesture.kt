/*
 * A GestureDetector listener that forwards most callbacks to SimpleGestureConsumer for logging. On
 * a fling it classifies the displacement from the last recorded down point into one of four
 * directions. It passes that direction to the onFling callback, whose result becomes the
 * listener's return value. A displacement inside minRangePurposive on both axes reports nothing
 * and returns false. onDown must have run for the current gesture, otherwise the displacement is
 * taken from an older down point.
 */
package com.bytedance.auto.lite.base.ui.widget.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max

/**
 * When an on fling gesture occurs, we can get purposive orientation of movement
 * */
class OrientedFlingGesture(private val onFling: (Orientation) -> Boolean) : GestureDetector.OnGestureListener {
    enum class Orientation {
        L, T, R, B
    }

    /**
     * In a [minRangePurposive] square area, we are not clear about the direction of movement
     * */
    var minRangePurposive = DEFAULT_MIN_RANGE_PURPOSIVE
        set(value) {
            // Negative values clamp to 0, so any nonzero displacement counts as purposive.
            field = Math.max(0, value)
        }

    private var downX = 0f
    private var downY = 0f

    /**
     * Vertical wins only when |y| strictly exceeds |x|, so a diagonal such as dx=-40, dy=40 yields
     * L; screen y grows downward, so negative y means T.
     */
    private fun getOrientation(x: Float, y: Float) = when {
        isVertical(x, y) -> if (isTop(y)) Orientation.T else Orientation.B
        isLeft(x) -> Orientation.L
        else -> Orientation.R
    }

    /**
     * Strictly greater: with the default 30, a displacement of (30, 10) is not purposive.
     */
    private fun isPurposive(x: Float, y: Float) =
        max(abs(x), abs(y)) > minRangePurposive

    private fun isVertical(x: Float, y: Float) = x.absoluteValue < y.absoluteValue

    private fun isLeft(x: Float) = x < 0

    private fun isTop(y: Float) = y < 0

    private val consumer = SimpleGestureConsumer

    /**
     * Records the gesture start; unlike the other callbacks it is not forwarded to the logger.
     */
    override fun onDown(event: MotionEvent): Boolean {
        event?.apply {
            downX = x
            downY = y
        }
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Every fling is logged, whether or not a direction is reported.
        consumer.onFling(e1, e2, velocityX, velocityY)
        return e2?.let { current ->
            val int = current.x - downX
            val dny = current.y - downY
            // Down at (100,100) and fling end at (60,110) give int=-40, dny=10: purposive, not
            // vertical, negative x, so L.
            if (isPurposive(int, dny)) {
                onFling.invoke(getOrientation(int, dny))
            } else false
        } ?: false
    }

    /**
     * The remaining callbacks just delegate, so their return values are the logger's.
     */
    override fun onLongPress(event: MotionEvent) = consumer.onLongPress(event)

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) =
        consumer.onScroll(e1, e2, distanceX, distanceY)

    override fun onShowPress(event: MotionEvent) =
        consumer.onShowPress(event)

    override fun onSingleTapUp(event: MotionEvent) =
        consumer.onSingleTapUp(event)

    companion object {
        private const val DEFAULT_MIN_RANGE_PURPOSIVE = 30
    }
}
