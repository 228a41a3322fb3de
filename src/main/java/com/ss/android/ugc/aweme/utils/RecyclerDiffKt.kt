/*
 * Diffs an old and a new list with ListDiffCallback and applies the resulting insert, remove, move
 * and change updates to a RecyclerView adapter, computing the diff on the calling thread.
 */
@file:JvmName("RecyclerDiffKt")

package com.ss.android.ugc.aweme.utils

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

fun dispatchDiff(adapter: RecyclerView.Adapter<*>, oldList: List<*>, newList: List<*>) {
    DiffUtil.calculateDiff(ListDiffCallback(oldList, newList)).dispatchUpdatesTo(adapter)
}
