/*
 * Base for the list dialog adapters. It diffs PlayItem lists, uses the subclass layout id as the
 * only view type, and binds each row by passing its position and item to the holder. It logs
 * client_show the first time an item id reaches the screen, and repoContains and saveToRepo keep
 * the record of ids already logged.
 */
package com.bytedance.auto.lite20.uishell.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.bytedance.cube.launch.applog.EventReporter

import org.json.JSONObject

abstract class ListDialogAdapter(
    private val repoContains: (String) -> Boolean,
    private val saveToRepo: (String) -> Unit
) : ListAdapter<PlayItem, ItemHolder>(object : DiffUtil.ItemCallback<PlayItem>() {
    override fun areItemsTheSame(oldItem: PlayItem, newItem: PlayItem): Boolean {
        // Items match by id, not by itemId.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PlayItem, newItem: PlayItem): Boolean {
        // Always false, so every item kept by id is rebound after each submitted list.
        return false
    }
}) {

    private fun reportClientShow(item: PlayItem) {
        EventReporter.report("client_show") { json: JSONObject ->
            json.put(if (isVideo) "group_id" else "audio_id", item.itemId)
            json.put("page_name", pageName)
            json.put("category_name", pageCategoryName)
            json.put("show_from", 0)
            json.put("type", if (isAlbum) "album" else "content")
        }
    }

    abstract val pageName: String

    abstract val pageCategoryName: String

    abstract val isAlbum: Boolean

    abstract val isVideo: Boolean

    abstract fun setItemLayout(): Int

    // The view type is the item layout id, which onCreateViewHolder inflates.
    final override fun getItemViewType(position: Int): Int {
        return setItemLayout()
    }

    final override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.update(position, getItem(position))
    }

    override fun onViewAttachedToWindow(holder: ItemHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition is -1 when the holder has no position, getOrNull then yields null, and
        // nothing is saved or logged.
        val item = currentList.getOrNull(holder.adapterPosition) ?: return
        if (!repoContains(item.itemId)) {
            // Saving before reporting makes any later attach of the same id skip the event.
            saveToRepo(item.itemId)
            reportClientShow(item)
        }
    }

}
