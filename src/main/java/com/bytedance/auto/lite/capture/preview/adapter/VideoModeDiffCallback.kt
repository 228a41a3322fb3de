/*
 * Tells ListAdapter how to diff templates: an equal templateId marks the same row, and full
 * equality decides whether that row must be rebound.
 */
package com.bytedance.auto.lite.capture.preview.adapter

import androidx.recyclerview.widget.DiffUtil

import com.bytedance.auto.lite.capture.data.VideoTemplate

class VideoModeDiffCallback : DiffUtil.ItemCallback<VideoTemplate>() {
    override fun areItemsTheSame(oldItem: VideoTemplate, newItem: VideoTemplate): Boolean {
        return oldItem.templateId == newItem.templateId
    }

    override fun areContentsTheSame(oldItem: VideoTemplate, newItem: VideoTemplate): Boolean {
        // Relies on VideoTemplate's equals; rows it reports equal are not rebound.
        return oldItem == newItem
    }
}
