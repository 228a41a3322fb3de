/*
 * Data-binding setters used from layouts. One pushes a new template list into a RecyclerView's
 * TemplateAdapter, and the other shows load progress as both text and bar on a LoadingView.
 */
package com.bytedance.auto.lite.capture.preview.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite.capture.R
import com.bytedance.auto.lite.capture.data.VideoTemplate
import com.bytedance.auto.lite.capture.preview.adapter.TemplateAdapter
import com.bytedance.auto.lite.capture.widget.LoadingView

@BindingAdapter("updateTemplateList")
fun updateList(recyclerView: RecyclerView, list: List<VideoTemplate>?) {
    LogUtils.d("BindingAdapter", "updateTemplateList(), size = ${list?.size}")
    // A null list is ignored, and the cast throws unless the adapter is already a TemplateAdapter.
    list?.let {
        (recyclerView.adapter as TemplateAdapter).run {
            // The callback runs after the diff is applied, so the list returns to its first item.
            submitList(list, Runnable { recyclerView.scrollToPosition(0) })
        }
    }
}

@BindingAdapter("updateProgress")
fun updateProgress(loadingView: LoadingView, progress: Int) {
    // Progress of 0 or below leaves the view unchanged.
    if (progress > 0) {
        loadingView.setText(loadingView.resources.getString(R.string.progress_load_percent, progress))
        loadingView.setProgress(progress)
    }
}
