/*
 * A data-binding hook that hands a LiveData-backed label list to the RecyclerView's LabelAdapter,
 * so the list updates whenever the bound value changes.
 */
package com.bytedance.auto.lite.capture.publish.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.data.LabelData
import com.bytedance.auto.lite.capture.publish.adapter.LabelAdapter

/**
 * BindingAdapter to update recycler view data with live data.
 */
@BindingAdapter("updateLabelList")
fun updateLabelList(recyclerView: RecyclerView, list: List<LabelData>?) {
    LogUtils.d("BindingAdapter", "updateLabelList(), size = ${list?.size}")
    // A null list is only logged. The adapter keeps what it last showed.
    list?.let {
        // Throws if the RecyclerView has no adapter or has a different adapter type, so a
        // LabelAdapter must be set before binding runs.
        val adapter = recyclerView.adapter as LabelAdapter
        adapter.submitList(it)
    }
}
