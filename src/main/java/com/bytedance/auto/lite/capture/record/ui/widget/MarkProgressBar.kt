package com.bytedance.auto.lite.capture.record.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.databinding.BindingAdapter

@BindingAdapter("onMarks")
fun onMarks(pb: MarkProgressBar, marks: List<Int>) {
    pb.applyMarks(marks)
}

class MarkProgressBar(ctx: Context, attrs: AttributeSet) :
    ProgressBar(ctx, attrs) {
    private val marks = mutableListOf<Float>()
    private val paint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 5f
    }
    private var centerY = 0f
    private var ratio = 0f

    private fun drawMark(canvas: Canvas, x: Float) =
        canvas.let {
            it.drawLine(x, 0f, x, measuredHeight.toFloat(), paint)
        }

    private fun drawMarks(canvas: Canvas) = canvas.let {
        marks.forEach { x -> drawMark(it, x * ratio) }
    }

    fun applyMarks(list: List<Int>) {
        this.marks.clear()
        // Marks are stored as progress values and drawn at x = value * ratio from the last measure.
        // Width 600 with max 100 gives 6, so mark 25 draws at x 150, even if set before the first
        // measure.
        this.marks.addAll(list.map { it.toFloat() })
        // The last entry sets progress, not the largest one; an empty list sets 0.
        progress = (this.marks.lastOrNull() ?: 0f).toInt()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.let {
            drawMarks(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        centerY = measuredHeight * 0.5f
        ratio = measuredWidth.toFloat() / max
    }
}
