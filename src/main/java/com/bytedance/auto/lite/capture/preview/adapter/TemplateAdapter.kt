/*
 * Shows a list of VideoTemplate rows in a RecyclerView. ListAdapter diffs each list passed to
 * submitList using VideoModeDiffCallback. onCreateViewHolder inflates a data-bound row, and
 * onBindViewHolder gives that row the shared PreviewViewModel and its template.
 */
package com.bytedance.auto.lite.capture.preview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.auto.lite.capture.data.VideoTemplate
import com.bytedance.auto.lite.capture.databinding.VideoListItemBinding
import com.bytedance.auto.lite.capture.preview.PreviewViewModel

class TemplateAdapter(private val viewModel: PreviewViewModel) :
    ListAdapter<VideoTemplate, TemplateAdapter.ViewHolder>(VideoModeDiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem reads from the list last given to submitList, so the adapter keeps no list of
        // its own.
        holder.bind(viewModel, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    class ViewHolder(private val binding: VideoListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: PreviewViewModel, item: VideoTemplate) {
            binding.viewModel = viewModel
            binding.template = item
            // Applies the bindings now rather than on the next frame, so a recycled row does not
            // briefly show the previous template.
            binding.executePendingBindings()
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = VideoListItemBinding.inflate(
                    layoutInflater, parent, false
                )
                return ViewHolder(binding)
            }
        }

    }

}
