/*
 * Adapts two lists to DiffUtil, comparing items by position with equals.
 */
package com.ss.android.ugc.aweme.utils

import androidx.recyclerview.widget.DiffUtil

class ListDiffCallback(private val oldList: List<*>, private val newList: List<*>) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity and content both use equals, so an item whose fields changed and is no longer
        // equal counts as a removal plus an insertion, not as a change.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
