package com.bytedance.auto.lite.base.glide

import androidx.lifecycle.LifecycleOwner

/**
 * Adapters clear Glide requests on recycled views, then call onGlideViewRecycled for their own
 * cleanup.
 */
interface GlideAdapterProperty<VH> {
    /**
     * 用于查找对应的 Glide 请求管理器，可为空
     */
    fun getParentLifecycleOwner(): LifecycleOwner?

    /**
     * ViewHolder 回收时，在清理 itemView 上的 Glide 请求之后调用
     */
    fun onGlideViewRecycled(holder: VH)
}
