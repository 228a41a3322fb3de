/*
 * Tells the list diff how to match labels. The title marks identity, and whole-object equality
 * decides whether a row's contents need rebinding.
 */
package com.bytedance.auto.lite.capture.publish.adapter

import androidx.recyclerview.widget.DiffUtil
import com.bytedance.auto.lite.capture.data.LabelData

/**
 * Diff Callback for DiffUtils of label list.
 */
class LabelDiffCallback : DiffUtil.ItemCallback<LabelData>() {
    override fun areItemsTheSame(oldItem: LabelData, newItem: LabelData): Boolean {
        // Two labels with the same title count as one item, even if their other fields differ.
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: LabelData, newItem: LabelData): Boolean {
        return oldItem == newItem
    }
}
