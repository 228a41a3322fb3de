/*
 * Base for diff-driven lists. ListAdapter compares items using the given callback, and each bind
 * passes the item at that position to the holder's bindView, so subclasses only have to create
 * holders.
 */
package com.bytedance.auto.lite20.personal.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bytedance.auto.lite.base.ui.BaseViewHolder

/**
 * @Description: 个人中心页列表适配器
 **/
abstract class PersonalBaseAdapter<T>(callback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BaseViewHolder<T>>(callback) {
    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val data = getItem(position)
        holder.bindView(data)
    }
}
