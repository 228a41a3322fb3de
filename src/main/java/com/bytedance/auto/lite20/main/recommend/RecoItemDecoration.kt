/*
 * Gives each recommendation item half of px on every side, so neighbours sit px apart; for px = 24
 * each edge gets 12 and two cards end up 24 apart.
 */
package com.bytedance.auto.lite20.main.recommend

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite20.main.R

/**
 * 推荐流的间隔修饰
 */
class RecoItemDecoration(private val px: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, itemAdapterPosition: Int, parent: RecyclerView) {
        // 位置为 -1 时，右侧使用播放器分隔尺寸
        if (itemAdapterPosition == -1) {
            // Only the right inset differs from the else branch; left, top and bottom stay at px /
            // 2 in both cases.
            outRect.left = px / 2
            outRect.top = px / 2
            outRect.right = parent.context.resources.getDimensionPixelSize(
                R.dimen.home_recommend_player_divider
            )
            outRect.bottom = px / 2
        } else {
            outRect.left = px / 2
            outRect.top = px / 2
            outRect.right = px / 2
            outRect.bottom = px / 2
        }
    }

}
