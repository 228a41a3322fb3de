/*
 * A ListAdapter base class that ties Glide cleanup to view recycling. It clears Glide requests on
 * each recycled item view, then calls the onGlideViewRecycled hook.
 */
package com.bytedance.auto.lite.base.glide

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.auto.lite.base.KGlide

/**
 * @description 带有Glide生命周期处理的ListAdapter
 */
abstract class GlideListAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback), GlideAdapterProperty<VH> {

    /**
     * This is final so subclasses cannot skip the clearing step. If there is no lifecycle owner,
     * or KGlide.find returns null, only the hook runs.
     */
    final override fun onViewRecycled(holder: VH) {
        getParentLifecycleOwner()?.let {
            KGlide.find(it)?.clear(holder.itemView)
        }
        onGlideViewRecycled(holder)
    }

    override fun onGlideViewRecycled(holder: VH) {

    }
}
