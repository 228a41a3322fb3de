/*
 * Base for media card lists. It binds each FeedItemModel to its holder and reports a client show
 * the first time an id is bound. Album cards are keyed by collectionId and all other cards by
 * itemId. The set of reported ids lasts as long as the adapter, so scrolling back or rebinding a
 * card does not report it again.
 */
package com.bytedance.auto.lite20.personal.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bytedance.auto.lite.base.util.LogUtils
import com.bytedance.auto.lite20.personal.adapter.viewholder.BaseMediaViewHolder
import com.bytedance.auto.lite20.uishell.data.FeedItemModel

/**
 * @Description: 个人中心视频卡片适配器
 **/
abstract class PersonalBaseMediaAdapter(callback: DiffUtil.ItemCallback<FeedItemModel>) :
    ListAdapter<FeedItemModel, BaseMediaViewHolder>(callback) {

    override fun onViewAttachedToWindow(holder: BaseMediaViewHolder) {
        super.onViewAttachedToWindow(holder)
        LogUtils.d("Robin", "onViewAttachedToWindow: " +  holder.adapterPosition)
    }

    // ids already reported as shown, so each is reported only once
    private val staticRecords: MutableSet<String> by lazy { LinkedHashSet<String>() }

    override fun onBindViewHolder(holder: BaseMediaViewHolder, position: Int) {
        val data = getItem(position)
        holder.bindView(data)
        // Both kinds of key share one set; for example, an album whose collectionId is "a" and a
        // video whose itemId is "a" get only one report between them.
        val id = if (holder.isAlbum) data.collectionId else data.itemId
        if (!staticRecords.contains(id)) {
            staticRecords.add(id)
            holder.reportClientShow(data)
        }
    }

}
