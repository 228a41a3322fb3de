/*
 * Draws a circular progress ring over an AppCompatTextView's normal content. Styled attributes fix
 * the ring's two colours, its radius and its stroke width at construction. setProgress stores a
 * value and schedules a redraw. onDraw then recomputes the centre from the measured size, rebuilds
 * the arc bounds, and paints a full circle in the first colour followed by a progress arc in the
 * second. Progress counts out of 100, so 25 sweeps 90 degrees.
 */
package com.bytedance.auto.lite.capture.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.auto.lite.capture.R

/**
 * 带加载动画的拍摄view
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    companion object {
        /**
         * Each progress unit is DEGREE_SIZE / PROGRESS_COUNT = 3.6 degrees of arc.
         */
        const val PROGRESS_COUNT = 100
        const val DEGREE_SIZE = 360f
    }

    private var mPointX = 0f
    private var mPointY = 0f
    private var mTextLoadValue = 0
    private var mRoundColor: Int
    private var mRoundChangeColor: Int
    private var mLoadingRadius = 0f
    private var mCircleStrokeWidth = 0f
    private var mRectF: RectF

    /**
     * Both strokes share this paint, so drawCircleProgress resets its colour before each draw.
     */
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        mRoundColor = typedArray.getColor(
            R.styleable.LoadingView_colorRound,
            3840
        )
        mRoundChangeColor = typedArray.getColor(
            R.styleable.LoadingView_colorRoundChange,
            3840
        )
        // These are read as plain floats rather than dimensions, so the values are used as pixels
        // with no density scaling.
        mLoadingRadius = typedArray.getFloat(R.styleable.LoadingView_loadingRadius, 50f) // 默认50
        mCircleStrokeWidth = typedArray.getFloat(R.styleable.LoadingView_circleStrokeWidth, 8f)
        typedArray.recycle()

        mPaint.apply {
            color = mRoundColor
            style = Paint.Style.STROKE
            strokeWidth = mCircleStrokeWidth
            strokeCap = Paint.Cap.ROUND
        }
        mRectF = RectF()
    }

    /**
     * 画拍摄中的进度条
     */
    private fun drawCircleProgress(canvas: Canvas?) {
        mPaint.apply {
            color = mRoundColor
        }
        canvas?.drawCircle(mPointX, mPointY, mLoadingRadius, mPaint)
        mPaint.apply {
            color = mRoundChangeColor
        }
        // The arc starts at -90 degrees, the top, and sweeps clockwise. A progress of 100 or more
        // draws the whole ring, and a negative value sweeps counter-clockwise.
        canvas?.drawArc(mRectF, -90f, (DEGREE_SIZE / PROGRESS_COUNT) * mTextLoadValue, false, mPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The centre and bounds are recalculated on every draw, so the ring follows size changes.
        mPointX = measuredWidth / 2f
        mPointY = measuredHeight / 2f
        mRectF.set(
            mPointX - mLoadingRadius, mPointY - mLoadingRadius,
            mPointX + mLoadingRadius, mPointY + mLoadingRadius
        )
        drawCircleProgress(canvas)
    }

    fun setProgress(progress: Int) {
        mTextLoadValue = progress
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate()
    }
}
