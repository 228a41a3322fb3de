/*
 * Gives every item px / 2 on all four sides, so neighbouring items end up about px apart. Odd
 * values round down: px 5 gives 2 per side and 4 between items.
 */
package com.bytedance.auto.lite20.main.common

import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

class ItemDecorationHorizontalScroll(private val px: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        outRect.left = px / 2
        outRect.top = px / 2
        outRect.right = px / 2
        outRect.bottom = px /2
    }
}
