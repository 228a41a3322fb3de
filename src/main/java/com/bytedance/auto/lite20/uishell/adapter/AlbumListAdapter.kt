/*
 * Shows album entries in a list dialog. The base adapter uses setItemLayout as the view type, and
 * onCreateViewHolder inflates that layout through createBinding and wraps it in an ItemHolder with
 * the click handler. The base adapter then binds rows and logs first impressions using the page
 * values below.
 */
package com.bytedance.auto.lite20.uishell.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.databinding.UishellAlbumListItemBinding

class AlbumListAdapter(
    private val onItemClick: ListDialogDataClickEvent,
    repoContains: (String) -> Boolean,
    saveToRepo: (String) -> Unit
) : ListDialogAdapter(repoContains, saveToRepo) {

    /**
     * viewType carries the layout id from setItemLayout, and attachToParent is false because
     * RecyclerView attaches the row itself.
     */
    private fun createBinding(viewType: Int, parent: ViewGroup): UishellAlbumListItemBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
    }

    override val pageName = "AudioFeeder"

    override val pageCategoryName = "AlbumListDialog"

    /**
     * True makes impression events carry type album instead of content.
     */
    override val isAlbum = true

    override val isVideo = false

    override fun setItemLayout(): Int {
        return R.layout.uishell_album_list_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val layoutBinding = createBinding(viewType, parent)
        return ItemHolder(layoutBinding, onItemClick)
    }

}
