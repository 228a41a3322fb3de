/*
 * Never matches two Suggest items, so DiffUtil treats each submitted list as removing every old
 * row and inserting every new one.
 */
package com.bytedance.auto.lite20.search.adapter

import androidx.recyclerview.widget.DiffUtil
import com.bytedance.auto.lite20.search.data.Suggest

class InputMatchDiffCallback : DiffUtil.ItemCallback<Suggest>() {
    override fun areItemsTheSame(oldItem: Suggest, newItem: Suggest): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Suggest, newItem: Suggest): Boolean {
        return false
    }
}
