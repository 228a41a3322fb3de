/*
 * A LinearLayout that decides, on each move event it sees while intercepting, whether the gesture
 * is mainly horizontal or vertical, then asks subclass hooks whether to take the gesture or leave
 * it to the child. A hook can take it (intercept), refuse it (pierce), or fall through to
 * LinearLayout's default. Each non-null event, including ACTION_DOWN, stores its coordinates
 * afterwards. So every move is measured against the previous event passed through
 * onInterceptTouchEvent. Subclasses customise behaviour by overriding the four hooks and the two
 * sensibility weights.
 */
package com.bytedance.auto.lite.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * Mediator layout processes consume event with the surrounding views cooperatively.
 * */
open class MoveMediatorLayout(c: Context, attrs: AttributeSet?) : LinearLayout(c, attrs) {
    /**
     * Coordinates of the previous intercepted event; ACTION_DOWN sets them too, so the first move
     * is measured from the down point.
     */
    private var _lastX: Float = 0f
    private var _lastY: Float = 0f

    protected val lastX: Float
        get() = _lastX

    protected val lastY: Float
        get() = _lastY

    /**
     * Weight on horizontal movement in isMoveHorizontal; with 2 here and vertical 1, a move of
     * dx=10, dy=15 counts as horizontal because 20 > 15.
     */
    protected open var sensibilityHorizontal = 1F

    protected open var sensibilityVertical = 1F

    private val _sensibilityHorizontal: Float
        get() = sensibilityHorizontal.limit(0F, 10F)

    private val _sensibilityVertical: Float
        get() = sensibilityVertical.limit(0F, 10F)

    private fun Float.limit(upper: Float, lower: Float) = Math.min(Math.max(this, lower), upper)

    /**
     * The comparison is strict, so ties go to the vertical branch: dx=5, dy=5 is vertical.
     */
    private fun isMoveHorizontal(lastX: Float, currentX: Float, lastY: Float, currentY: Float) =
        (abs(currentX - lastX) * sensibilityHorizontal) > (abs(currentY - lastY) * sensibilityVertical)

    /**
     * Return true to take a vertical move for this layout; checked before pierceVertical.
     */
    protected open fun interceptVertical(lastX: Float, currentX: Float, lastY: Float, currentY: Float) = false

    protected open fun interceptHorizontal(lastX: Float, currentX: Float, lastY: Float, currentY: Float) = false

    /**
     * Return true to refuse interception so the child keeps the event, skipping LinearLayout's
     * default; consulted only when the intercept hook returned false.
     */
    protected open fun pierceVertical(lastX: Float, currentX: Float, lastY: Float, currentY: Float) = false

    protected open fun pierceHorizontal(lastX: Float, currentX: Float, lastY: Float, currentY: Float) = false

    /**
     * A null event skips the coordinate bookkeeping and goes straight to the default.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?) = event?.run {
        when (action) {
            MotionEvent.ACTION_MOVE ->
                if (isMoveHorizontal(_lastX, x, _lastY, y)) {
                    when {
                        interceptHorizontal(_lastX, x, _lastY, y) -> true
                        pierceHorizontal(_lastX, x, _lastY, y) -> false
                        else -> super.onInterceptTouchEvent(this)
                    }
                } else {
                    when {
                        interceptVertical(_lastX, x, _lastY, y) -> true
                        pierceVertical(_lastX, x, _lastY, y) -> false
                        else -> super.onInterceptTouchEvent(this)
                    }
                }
            else -> super.onInterceptTouchEvent(this)
        }.also {
            // Stored after the decision, so the hooks receive the old position as lastX/lastY and
            // the new one as currentX/currentY.
            _lastX = x
            _lastY = y
        }
    } ?: super.onInterceptTouchEvent(event)
}
