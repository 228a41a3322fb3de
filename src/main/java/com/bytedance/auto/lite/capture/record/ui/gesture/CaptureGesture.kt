/*
 * Turns a fling into one of four directions and passes it to the callback, whose result becomes
 * the fling's handled flag. A fling without a start event returns false, and so does one that
 * moves no more than 30 on both axes.
 */
package com.bytedance.auto.lite.capture.record.ui.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.absoluteValue
import kotlin.math.max

class CaptureGesture(
    private val onFling: (Orientation) -> Boolean
) : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float) = e1 != null &&
        (e2.x - e1.x to e2.y - e1.y)
            .let { (x, y) ->
                if (isPurposive(x, y))
                    onFling(getOrientation(x, y))
                else
                    false
            }

    private fun isVertical(dx: Float, dy: Float) = dx.absoluteValue < dy.absoluteValue
    private fun isLeft(dx: Float) = dx < 0
    private fun isTop(dy: Float) = dy < 0
    private fun isPurposive(dx: Float, dy: Float) =
        max(dx.absoluteValue, dy.absoluteValue) > minRangePurposive

    /**
     * Example: dx = -50 and dy = 20 is horizontal and leftward, so L. Equal magnitudes count as
     * horizontal, and a negative dy, which moves up the screen, gives T.
     */
    private fun getOrientation(dx: Float, dy: Float) =
        if (isVertical(dx, dy))
            if (isTop(dy)) Orientation.T else Orientation.B
        else
            if (isLeft(dx)) Orientation.L else Orientation.R

    enum class Orientation {
        L, T, R, B
    }

    companion object {
        private const val minRangePurposive = 30
    }
}
