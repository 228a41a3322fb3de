/*
 * Shows audio play-list rows in a list dialog, wired the same way as the album adapter but with
 * its own row layout and category name. Because isAlbum and isVideo are both false, the base
 * adapter logs each first impression under an audio_id key with type content.
 */
package com.bytedance.auto.lite20.uishell.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.databinding.UishellPopupAudioPlayListItemBinding

class AudioPlayListAdapter(
    private val onItemClick: ListDialogDataClickEvent,
    repoContains: (String) -> Boolean,
    saveToRepo: (String) -> Unit
) : ListDialogAdapter(repoContains, saveToRepo) {

    /**
     * Inflates the layout whose id arrives as viewType without attaching it, since RecyclerView
     * attaches rows itself.
     */
    private fun createBinding(viewType: Int, parent: ViewGroup): UishellPopupAudioPlayListItemBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
    }

    override val pageName = "AudioFeeder"

    override val pageCategoryName = "PlayListDialog"

    override val isAlbum = false

    override val isVideo = false

    override fun setItemLayout(): Int {
        return R.layout.uishell_popup_audio_play_list_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val layoutBinding = createBinding(viewType, parent)
        return ItemHolder(layoutBinding, onItemClick)
    }

}
