/*
 * Spaces out grid items by splitting columnInterval between each item's sides. For example, 20
 * gives 10 px on each side, so 20 px between neighbours and 10 px at the outer edges.
 */
package com.bytedance.auto.lite20.personal.ui

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * 通用网格间隔， 单位：px
 */
class IntervalDecoration(private val rowInterval: Int, private val columnInterval: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        itemPosition: Int,
        parent: RecyclerView) {
        outRect.left = columnInterval / 2
        outRect.right = columnInterval / 2
        // Row spacing is only added below each item, so the first row has no top gap.
        outRect.bottom = rowInterval
    }
}
