/*
 * A FrameLayout that acts as a horizontal nested-scrolling parent. A child's scroll first moves
 * this container's scrollX between 0 and the width of the head view named by startContentId, and
 * the container widens itself by the same amount. Touch scrolls move it step by step, while flings
 * stop a RecyclerView child and animate a snap to 0 or headWidth. A touch that ends midway is
 * snapped 200 ms later unless a new scroll starts first. Reaching either end flips showStatus and
 * notifies the listener.
 */
package com.bytedance.auto.lite20.main.recommend.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite20.main.R
import kotlin.math.min

class HorizontalCoordinateContainer(c: Context, attrs: AttributeSet?) :
    FrameLayout(c, attrs), NestedScrollingParent2 {

    private val nestedScrollHelper = NestedScrollingParentHelper(this)

    /**
     * Posted when a touch scroll ends, it snaps to the nearer end, and runCatching swallows any
     * failure.
     */
    private val absorbEdgeDelay = Runnable {
        kotlin.runCatching { absorbEdge(0.5f) }
    }

    // Snaps to fully hidden or fully shown, depending on how far the head is revealed
    private fun absorbEdge(f: Float) {
        // The threshold is f times headWidth. With headWidth 200 and f 0.5, scrollX 120 animates
        // forward by 80 to 200, and scrollX 60 animates back by 60 to 0.
        val current = scrollX.toFloat()
        setAbsorbTarget(
            if (current < f.coerceIn(0f, 1f) * headWidth) {
                -scrollX
            } else {
                headWidth - scrollX
            }
        )
    }

    private fun absorbEdgeDelay() {
        kotlin.runCatching { postDelayed(absorbEdgeDelay, 200) }
    }

    private fun cancelAbsorbEdgeDelay() {
        removeCallbacks(absorbEdgeDelay)
    }

    private var originalWidth = -1
    private var headWidth = -1

    private var absorbX = 0
    private var absorbTarget = 0

    private val elasticAdsorption: ObjectAnimator
        get() = ObjectAnimator.ofInt(this, "scrollByX", 0, absorbTarget).apply {
            duration = 100
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    this@HorizontalCoordinateContainer.absorbX = 0
                }

                override fun onAnimationEnd(animation: Animator) {
                    this@HorizontalCoordinateContainer.absorbX = 0
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

    private var showStatus = false
    private var onShowStatusChange: (Boolean) -> Unit = defaultShowStatusChangeListener

    private var headId: Int = 0

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Coordinate,
            0, 0
        ).apply {
            repeat(indexCount) {
                when (this.getIndex(it)) {
                    R.styleable.Coordinate_startContentId -> {
                        getResourceId(
                            R.styleable.Coordinate_startContentId,
                            0
                        ).takeIf { it != 0 }?.let { headId = it }
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Taken only on the first measure, because the container later widens itself and a fresh
        // measuredWidth would include the added width.
        if (originalWidth < 0) {
            originalWidth = measuredWidth
        }

        if (headWidth < 0) {
            // If the head view is not found, the value stays -1 and is retried on the next
            // measure.
            headWidth = this.findViewById<View>(headId)?.measuredWidth ?: -1
        }
    }

    private fun setAbsorbTarget(absorbTarget: Int) {
        this.absorbTarget = absorbTarget
        elasticAdsorption.start()
    }

    /**
     * Turns a running total into steps by applying only the change since the last value. Values
     * climbing from 0 to absorbTarget therefore move the view by absorbTarget overall.
     */
    private fun setScrollByX(absorbX: Int) {
        val dx = absorbX - this.absorbX
        scrollAndChangeSize(dx)
        this.absorbX = absorbX
    }

    private fun scrollAndChangeSize(dx: Int) {
        // Steps that push further past an end are dropped, but dx itself is not clamped here.
        if (scrollX <= 0 && dx < 0) {
            return
        }

        if (scrollX >= headWidth && dx > 0) {
            return
        }

        scrollBy(dx, 0)

        layoutParams = layoutParams.apply {
            // Width follows scrollX: with originalWidth 800 and headWidth 200, scrollX 50 gives
            // 850, kept between 800 and 1000. Assigning layoutParams requests a new layout.
            width = (originalWidth + scrollX).coerceIn(originalWidth, originalWidth + headWidth)
            Unit
        }

        if (showStatus && scrollX <= 0) {
            setShowStatus(false)
        }

        if (!showStatus && scrollX >= headWidth) {
            setShowStatus(true)
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return axes and ViewCompat.SCROLL_AXIS_HORIZONTAL != 0
    }

    private fun tryStopScroll(view: View) {
        if (view is RecyclerView) {
            view.stopScroll()
        }
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // A touch scroll (type 0) is consumed only up to the distance left to headWidth, leaving
        // the rest to the child. During a fling the whole dx is taken, the fling is stopped and a
        // snap starts with a 0.1 threshold, so slight progress snaps to headWidth.
        if (dx > 0 && scrollX < headWidth) {
            if (type == 0) {
                consumed[0] = min(dx, headWidth - scrollX)
                scrollAndChangeSize(consumed[0])
            } else {
                consumed[0] = dx
                tryStopScroll(target)
                absorbEdge(0.1f)
            }
        }

        // A fling cancels the snap that onStopNestedScroll scheduled when the touch ended.
        if (type == 1) {
            cancelAbsorbEdgeDelay()
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // Only leftover scroll toward the start pulls the container back, and never past 0. A
        // fling instead snaps with a 0.9 threshold, returning to 0 unless scrollX is already near
        // headWidth.
        if (dxUnconsumed < 0 && scrollX > 0) {
            if (type == 0) {
                scrollAndChangeSize(kotlin.math.max(dxUnconsumed, -scrollX))
            } else {
                tryStopScroll(target)
                absorbEdge(0.9f)
            }
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes, type)
        cancelAbsorbEdgeDelay()
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        nestedScrollHelper.onStopNestedScroll(target, type)
        if (type == ViewCompat.TYPE_TOUCH) {
            absorbEdgeDelay()
        }
    }

    private fun setShowStatus(status: Boolean) {
        showStatus = status
        onShowStatusChange.invoke(status)
    }

    fun setShowStatusChangeListener(l: ((Boolean) -> Unit)?) {
        onShowStatusChange = l ?: defaultShowStatusChangeListener
    }

    fun toggleShowStatus(status: Boolean) {
        // Jumps straight to an end without animation, and scrollAndChangeSize updates showStatus
        // and notifies the listener.
        runCatching {
            if (status) {
                scrollAndChangeSize(headWidth - scrollX)
            } else {
                scrollAndChangeSize(-scrollX)
            }
        }
    }

    companion object {
        private const val TAG = "HorizontalCoordinateContainer"
        private val defaultShowStatusChangeListener: (Boolean) -> Unit = { }
    }
}
