/*
 * Frame layout that takes over a touch gesture from its children once a move runs mostly sideways,
 * so a horizontal swipe goes to this layout instead of a child.
 */
package com.bytedance.auto.lite.capture.album.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

class HorizontalMoveInterceptLayout(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private var lastX = 0f
    private var lastY = 0f

    private fun isHorizontalMove(startX: Float, endX: Float,
                                 startY: Float, endY: Float): Boolean {
        // Horizontal means the x distance is more than twice the y distance; for example dx=30,
        // dy=10 gives 30 > 20, true, while dy=15 gives 30 > 30, false.
        return abs(endX - startX) > abs(endY - startY) * 2
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return event?.run {
            val intercept = if (action == MotionEvent.ACTION_MOVE) {
                isHorizontalMove(
                        lastX, this.x,
                        lastY, this.y
                )
            } else {
                super.onInterceptTouchEvent(event)
            }
            // The position is saved after every event, so each move is compared with the previous
            // event, not with the start of the gesture.
            lastX = this.x
            lastY = this.y
            intercept
        } ?: super.onInterceptTouchEvent(event)
    }
}
