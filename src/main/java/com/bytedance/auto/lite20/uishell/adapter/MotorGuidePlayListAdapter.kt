/*
 * Shows motor guide play-list rows in a list dialog, built the same way as the other list adapters
 * but with its own row layout. With isVideo true and isAlbum false, the base adapter logs each
 * first impression under group_id, with page name MotorImmerseFeeder, category PlayListDialog and
 * type content.
 */
package com.bytedance.auto.lite20.uishell.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.bytedance.auto.lite20.uishell.R
import com.bytedance.auto.lite20.uishell.databinding.UishellPopupMotorPlayListItemBinding

class MotorGuidePlayListAdapter(
    private val onItemClick: ListDialogDataClickEvent,
    repoContains: (String) -> Boolean,
    saveToRepo: (String) -> Unit
) : ListDialogAdapter(repoContains, saveToRepo) {

    /**
     * viewType carries the layout id, and the view is not attached because RecyclerView does that
     * itself.
     */
    private fun createBinding(viewType: Int, parent: ViewGroup): UishellPopupMotorPlayListItemBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
    }

    override val pageName = "MotorImmerseFeeder"

    override val pageCategoryName = "PlayListDialog"

    override val isAlbum = false

    override val isVideo = true

    override fun setItemLayout(): Int {
        return R.layout.uishell_popup_motor_play_list_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val layoutBinding = createBinding(viewType, parent)
        return ItemHolder(layoutBinding, onItemClick)
    }

}
