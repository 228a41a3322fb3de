/*
 * Spaces grid items apart: outer columns get columnInterval only on their inner side, middle
 * columns on both sides, and every item gets rowInterval above and below.
 */
package com.bytedance.auto.lite20.immerse.ui

import android.graphics.Rect

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(
    private val rowInterval: Int,
    private val columnInterval: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        // Without a GridLayoutManager the list counts as one column, so position % 1 is always 0
        // and each item gets only a right offset.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        when {
            (position % spanCount) == 0 -> {
                outRect.right = columnInterval
            }
            (position + 1) % spanCount == 0 -> {
                outRect.left = columnInterval
            }
            else -> {
                outRect.right = columnInterval
                outRect.left = columnInterval
            }
        }
        outRect.bottom = rowInterval
        outRect.top = rowInterval
    }
}
