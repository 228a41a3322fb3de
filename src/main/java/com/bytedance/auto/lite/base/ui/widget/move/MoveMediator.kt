package com.bytedance.auto.lite.base.ui.widget.move

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.pow

/**
 * Decides whether a touch move is intercepted, by its direction and the configured strategies.
 */
class MoveMediator(private val c: Context) {

    /**
     * return true to intercept a horizontal move
     */
    var interceptHorizontal: (posLastX: Float, posNewX: Float,
                              posLastY: Float, posNewY: Float) -> Boolean = defaultStrategy

    /**
     * return true to intercept a vertical move
     */
    var interceptVertical: (posLastX: Float, posNewX: Float,
                            posLastY: Float, posNewY: Float) -> Boolean = defaultStrategy

    /**
     * return true to let a horizontal move pass without intercepting
     */
    var pierceHorizontal: (posLastX: Float, posNewX: Float,
                           posLastY: Float, posNewY: Float) -> Boolean = defaultStrategy

    /**
     * return true to let a vertical move pass without intercepting
     */
    var pierceVertical: (posLastX: Float, posNewX: Float,
                         posLastY: Float, posNewY: Float) -> Boolean = defaultStrategy

    /**
     * weight of the horizontal distance when judging the move direction, clamped to 0..10
     */
    var sensibilityHorizontal: Float = 1f

    private val _sensibilityHorizontal: Float
        get() = sensibilityHorizontal.coerceIn(0f, 10f)

    /**
     * weight of the vertical distance when judging the move direction, clamped to 0..10
     */
    var sensibilityVertical: Float = 1f

    private val _sensibilityVertical: Float
        get() = sensibilityVertical.coerceIn(0f, 10f)

    private var _lastX: Float = 0f
    private var _lastY: Float = 0f

    val lastX: Float
        get() = _lastX

    val lastY: Float
        get() = _lastY

    /**
     * @return true if action is likely horizontal
     */
    private fun isMoveHorizontal(
        posLastX: Float, posNewX: Float,
        posLastY: Float, posNewY: Float
    ): Boolean {
        // Weighted comparison. A tie counts as vertical, and a weight of 0 means that axis never
        // wins. E.g. dx 30, dy 20 with weights 1 and 2: 30 > 40 is false, so the move is vertical.
        return Math.abs(posNewX - posLastX) * _sensibilityHorizontal > Math.abs(posNewY - posLastY) * _sensibilityVertical
    }

    /**
     * @return true if the distance is larger than system touch slop.
     */
    private fun isValidMove(
        posLastX: Float, posNewX: Float,
        posLastY: Float, posNewY: Float
    ): Boolean {
        // Squared distances are compared, so no square root is taken. E.g. a slop of 8 gives 64;
        // dx 6, dy 6 gives 72, which counts as a move.
        return (posNewX - posLastX).pow(2) + (posNewY - posLastY).pow(2) >
                ViewConfiguration.get(c).scaledTouchSlop.toFloat().pow(2)
    }

    /**
     * @return whether the touch event is intercepted
     */
    fun onIntercept(e: MotionEvent, superImpl: (MotionEvent) -> Boolean): Boolean {
        val res = when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                // if move not large enough, we are not sure of the move direction. Just do super.
                if (!isValidMove(_lastX, e.x, _lastY, e.y)) {
                    superImpl(e)
                } else if (isMoveHorizontal(_lastX, e.x, _lastY, e.y)) {
                    // strategy > native
                    if (interceptHorizontal(_lastX, e.x, _lastY, e.y)) {
                        // Intercept is checked first, so if both strategies return true the move
                        // is intercepted.
                        true
                    } else if (pierceHorizontal(_lastX, e.x, _lastY, e.y)) {
                        false
                    } else {
                        superImpl(e)
                    }
                } else {
                    // strategy > native
                    if (interceptVertical(_lastX, e.x, _lastY, e.y)) {
                        true
                    } else if (pierceVertical(_lastX, e.x, _lastY, e.y)) {
                        false
                    } else {
                        superImpl(e)
                    }
                }
            }
            // do nothing and call native
            else -> superImpl(e)
        }

        // Updated after every event except a MOVE still within the touch slop, so small steps add
        // up from the last kept point, such as the DOWN point. Before any event both are 0.
        if (e.action != MotionEvent.ACTION_MOVE || isValidMove(_lastX, e.x, _lastY, e.y)) {
            _lastX = e.x
            _lastY = e.y
        }

        return res
    }

    /**
     * default is false, just call super impl.
     */
    companion object {
        /**
         * With both strategies false, every valid move falls through to superImpl.
         */
        private val defaultStrategy: (Float, Float, Float, Float) -> Boolean = { _, _, _, _ -> false }
    }
}
