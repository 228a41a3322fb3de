/*
 * Draws the paths of a vector-drawable XML raw resource in one colour, fitted and centred in the
 * view, then fills them with a second colour that rises from the bottom in a loop. reparseRes
 * turns the XML into Paths and a viewport size, and recalculate fits that viewport to the measured
 * view. While enableAnim is true, a self-reposting Runnable advances progress and invalidates.
 * Progress wraps at accuracy, so the fill repeats about every duration milliseconds.
 */
package com.bytedance.auto.lite.capture.record.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.PathParser
import com.bytedance.auto.lite.capture.R
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

class SvgLoadingView(c: Context, set: AttributeSet?) : AppCompatImageView(c, set) {

    private val paint = Paint().apply {
        isDither = true
        isAntiAlias = true
        isFilterBitmap = true
    }

    var res = R.raw.bg_logo
        set(value) {
            // Only a real change reparses and refits, because parsing reads the raw resource
            // again.
            val changed = value != field
            field = value
            if (changed) {
                reparseRes()
                recalculate()
            }
        }
    var colorDst = Color.parseColor("#333333")
    var colorSrc = Color.WHITE
    var duration = 1000L
        set(value) {
            field = maxOf(value, 100)
        }
    var accuracy = 50
        set(value) {
            // The upper bound uses duration as it is now, so set duration first. With the default
            // 1000 ms, accuracy is capped at 100 steps.
            field = minOf(maxOf(value, 0), (duration / 10).toInt())
        }
    var autoPlayOnVisible = true
    private val mode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    private fun asDst(paint: Paint) {
        paint.color = colorDst
        paint.xfermode = null
    }

    private fun asSrc(paint: Paint) {
        paint.color = colorSrc
        paint.xfermode = mode
    }

    private val shadeRect = RectF()
    private var containerW = 0
    private var containerH = 0
    private var srcW = 0f
    private var srcH = 0f
    private var ratioX = 0f
    private var ratioY = 0f
    private var scale = 0f
    private var transX = 0f
    private var transY = 0f
    private var progress = 0

    /**
     * Gives the top of the fill in viewport units. With srcH 100, accuracy 50 and progress 10, it
     * is 100*40/50 = 80, which covers the bottom fifth. Progress 0 gives an empty rect.
     */
    private fun getShadeTop() =
        srcH * (accuracy - progress) / accuracy

    private fun prepare(canvas: Canvas) {
        // Scaling comes first, so the translation is in viewport units, which is why recalculate
        // divides the spare space by scale.
        canvas.scale(scale, scale)
        canvas.translate(transX, transY)
    }

    private val refresh = object : Runnable {
        override fun run() {
            if (enableAnim) {
                setProgress(progress + 1)
                // Each step waits duration/accuracy ms, e.g. 1000/50 = 20 ms, so a full cycle
                // lasts about duration. Clearing enableAnim stops the loop at its next run.
                postDelayed(this, (duration / accuracy))
            }
        }
    }
    private var srcPaths = emptyList<Path>()
    private fun printDebugInfo() =
        Log.d(
            TAG, """Info:
srcW: $srcW
srcH: $srcH
ratioX: $ratioX
ratioY: $ratioY
scale: $scale
transX: $transX
transY: $transY"""
        )

    private fun recalculate() {
        ratioX = (containerW / srcW)
        ratioY = (containerH / srcH)
        scale = minOf(ratioX, ratioY)
        // Fit-centre: the smaller ratio becomes the scale and only the other axis is offset. A
        // 200x100 container with a 50x50 viewport gives ratios 4 and 2, scale 2, transX (100-50)/2
        // = 25 and transY 0.
        transX =
            if (ratioX < ratioY) 0f else
                (containerW / scale - srcW) / 2
        transY =
            if (ratioX > ratioY) 0f else
                (containerH / scale - srcH) / 2
        printDebugInfo()
    }

    private fun setProgress(progress: Int) {
        this.progress = progress
        this.progress %= accuracy
        invalidate()
    }

    private fun reparseRes() {
        try {
            val document = DocumentBuilderFactory
                .newInstance()
                .newDocumentBuilder()
                .parse(context.resources.openRawResource(res))
            val root = document.documentElement
            // A missing or non-numeric attribute yields 0. Any exception is swallowed and earlier
            // paths stay in place.
            srcW = root.getAttribute("android:viewportWidth")?.toFloatOrNull() ?: 0f
            srcH = root.getAttribute("android:viewportHeight")?.toFloatOrNull() ?: 0f
            val paths = mutableListOf<Path>()
            root.getElementsByTagName("path")?.let {
                for (i in 0 until it.length) {
                    paths += PathParser.createPathFromPathData(
                        (it.item(i) as Element).getAttribute("android:pathData")
                    )
                }
            }
            srcPaths = paths
        } catch (e: Throwable) {
        }
    }

    var enableAnim = false
        set(value) {
            // Posting only on a false-to-true change keeps a single refresh loop running.
            if (value && !field) post(refresh)
            field = value
        }

    init {
        reparseRes()
        // The animation starts at construction when autoPlayOnVisible is true. The fit is computed
        // later, in onMeasure.
        enableAnim = autoPlayOnVisible
    }

    override fun onDraw(canvas: Canvas) {
        canvas?.run {
            prepare(this)
            asDst(paint)
            srcPaths.forEach {
                drawPath(it, paint)
            }
            // SRC_ATOP paints the rectangle only over pixels already drawn, so the second colour
            // shows inside the shapes.
            asSrc(paint)

            shadeRect.apply {
                left = 0f
                right = srcW
                bottom = srcH
                top = getShadeTop()
            }
            drawRect(shadeRect, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (containerW != measuredWidth || containerH != measuredHeight) {
            containerW = measuredWidth
            containerH = measuredHeight
            recalculate()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Hiding always stops the loop. Becoming visible restarts it only if autoplay is on or it
        // was already enabled.
        enableAnim = (visibility == View.VISIBLE) and (autoPlayOnVisible or enableAnim)
    }

    companion object {
        const val TAG = "SvgLoadingView"
    }
}
