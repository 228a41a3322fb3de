package com.bytedance.ies.android.rifle.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A frame with a header (the child whose id is [headerId]) that scrolls in from the top and out
 * again; [scrollOffset] is how far it is in. The other children move down with it when the
 * content may scale ([getCanScaleContent]); a header that may not scroll ([getCanScroll]) stays out.
 */
open class HeaderFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var headerId: Int = View.NO_ID

    val header: View?
        get() = if (headerId == View.NO_ID) null else findViewById(headerId)

    var scrollOffset: Int = 0
        set(value) {
            field = value
            applyOffset()
        }

    open fun getCanScaleContent(): Boolean = true

    open fun getCanScroll(): Boolean = true

    fun headerScrollIn() {
        val header = header ?: return
        if (!getCanScroll()) return
        header.visibility = View.VISIBLE
        if (header.height == 0) {
            header.post { scrollOffset = header.height }
        } else {
            scrollOffset = header.height
        }
    }

    fun headerScrollOut() {
        scrollOffset = 0
        header?.visibility = View.GONE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyOffset()
    }

    private fun applyOffset() {
        val header = header
        if (header != null) header.translationY = minOf(0, scrollOffset - header.height).toFloat()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== header) {
                child.translationY = if (getCanScaleContent()) scrollOffset.toFloat() else 0f
            }
        }
    }
}
