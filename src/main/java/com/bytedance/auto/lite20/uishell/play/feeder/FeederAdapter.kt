/*
 * Fragment-state adapter for ViewPager2 over a replaceable list of FeedItemModel. Each item id
 * mixes the item's hashCode with its index, so the pager can match existing fragments to items.
 * View types map audio and video items to two constants.
 */
package com.bytedance.auto.lite20.uishell.play.feeder

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bytedance.auto.lite20.uishell.data.FeedItemModel
import com.bytedance.auto.lite20.uishell.data.MediaType
import com.bytedance.auto.lite20.uishell.data.getMediaType

abstract class FeederAdapter(
    f: Fragment,
    lifecycle: Lifecycle
): FragmentStateAdapter(f.childFragmentManager, lifecycle) {

    /**
     * Callers replace this list as a whole. Count, ids, view types and sources all read it, so
     * callers must notify the adapter after assigning it.
     */
    var data: List<FeedItemModel> = emptyList()

    companion object {
        const val MEDIA_TYPE_AUDIO = 0
        const val MEDIA_TYPE_VIDEO = 1

        const val INDEX = "index"
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemId(position: Int): Long {
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_ID
        }
        return createIdentity(position)
    }

    /**
     * Each index is checked directly, so duplicate items keep their own position-based ids.
     */
    override fun containsItem(itemId: Long): Boolean {
        return data.indices.any { createIdentity(it) == itemId }
    }

    private fun createIdentity(position: Int): Long {
        return generateHashCode(
            data[position].hashCode(),
            position
        ).toLong()
    }

    /**
     * For hash 10 at position 2 this gives 31*10+2 = 312. The Int product can wrap on overflow
     * before createIdentity widens it to Long.
     */
    private fun generateHashCode(
        hash: Int,
        position: Int
    ): Int {
        // 组合内容哈希与位置, 使不同位置的项得到不同的 id
        return 31 * hash + position
    }

    override fun getItemViewType(position: Int): Int {
        return when (data[position].getMediaType()) {
            MediaType.AUDIO -> MEDIA_TYPE_AUDIO
            MediaType.VIDEO -> MEDIA_TYPE_VIDEO
        }
    }

    fun getItemSource(position: Int): String {
        return data[position].source
    }
}
