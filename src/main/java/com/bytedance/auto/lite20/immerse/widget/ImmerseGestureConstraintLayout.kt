/*
 * Turns touches into a horizontal seek gesture plus tap reporting. onTouchEvent feeds each event
 * to a GestureDetector, whose callbacks are this class. onDown takes the start position from
 * onFastForwardBegin. onScroll turns horizontal travel past a threshold into positions reported
 * through onFastForwardProcess. UP or CANCEL after a drag reports the last position through
 * onFastForwardFinished. Show-press, tap, fling and long press go to SimpleGestureConsumer, whose
 * return values decide whether onSingleTapUp is called.
 */
package com.bytedance.auto.lite20.immerse.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SoundEffectConstants
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import com.bytedance.auto.lite.base.ui.widget.gesture.SimpleGestureConsumer

/**
 * 沉浸手势识别并上报内部切面变化
 */
class ImmerseGestureConstraintLayout constructor(context: Context,attrs: AttributeSet?) :
    ConstraintLayout(context,attrs), GestureDetector.OnGestureListener {


    var onSingleTapUp: ((event: MotionEvent?) -> Unit)? = null

    var onSizeChanged : ((w:Int,h:Int)->Unit)? = null

    companion object {
        /**
         * Position units added per pixel of horizontal finger travel.
         */
        private const val DRAG_COEFFICIENT = 50
        /**
         * Pixels the finger must move from the down point before a drag starts.
         */
        private const val HORIZONTAL_THRESHOLD = 50
    }

    var onFastForwardBegin : (() -> Int?)? = null
    var onFastForwardProcess: ((processPos:Int, isAdd :Boolean) -> Unit)? = null
    var onFastForwardFinished: ((processPos: Int) -> Unit)? = null


    var onDownEvent: ((event: MotionEvent?) -> Unit)? = null

    private var currentX = -1
    private var dragging = false
    private var dragPosition = -1

    private val gestureDetector by lazy {
        GestureDetectorCompat(context, this)
    }

    private val gestureConsumer = SimpleGestureConsumer

    override fun onDown(e: MotionEvent): Boolean {
        // If the callback is null or returns null, the drag starts from 0.
        currentX = onFastForwardBegin?.invoke() ?: 0
        onDownEvent?.invoke(e)
        // Returning true makes the detector keep tracking the gesture, so scroll events follow.
        return true
    }

    override fun onShowPress(e: MotionEvent) {
        gestureConsumer.onShowPress(e)

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
       return gestureConsumer.onSingleTapUp(e)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (e2 == null)
            return true
        // The offset is measured from the down point, not from the previous event, so each
        // reported position is relative to the gesture's start.
        val offsetX = if (e1 == null) 0F else e2.x - e1.x
        // Once dragging, the drag continues even if the finger moves back within the threshold.
        if (dragging || Math.abs(offsetX) > HORIZONTAL_THRESHOLD) {
            dragging = true
            // Keeps ancestors from intercepting the rest of the gesture.
            parent.requestDisallowInterceptTouchEvent(true)
            // For example, a start of 10000 and 60px to the right give 10000 + 60*50 = 13000 with
            // isAdd true. At 30px left, the result is 10000 - 1500 = 8500.
            dragPosition = currentX + (offsetX.toInt() * DRAG_COEFFICIENT)//快进布局上报
            onFastForwardProcess?.invoke(dragPosition, offsetX > 0)
        }
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return gestureConsumer.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onLongPress(e: MotionEvent) {
        gestureConsumer.onLongPress(e)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onSizeChanged?.invoke(w, h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event?.action
        // A drag ends on UP or CANCEL whether or not the detector consumed the event. A tap is
        // reported only when the detector did not consume UP, e.g. gestureConsumer's tap or
        // fling handler returned false.
        val consumed = gestureDetector.onTouchEvent(event)
        // dragging is cleared here and nowhere else, so the next gesture starts fresh only after
        // an UP or CANCEL.
        if (dragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            dragging = false//快进松手,开始快进
            onFastForwardFinished?.invoke(dragPosition)
        } else if (!consumed && action != null && action == MotionEvent.ACTION_UP) {
            onSingleTapUp?.invoke(event)
            this.playSoundEffect(SoundEffectConstants.CLICK)
        }
        // Always returns true, so this layout keeps receiving the whole gesture.
        return true
    }
}
