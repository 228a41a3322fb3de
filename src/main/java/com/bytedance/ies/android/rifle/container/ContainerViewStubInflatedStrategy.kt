/*
 * Hands Rifle a view that has already been inflated from a ViewStub, identified only by its hash
 * code.
 */
package com.bytedance.ies.android.rifle.container

import android.view.ViewGroup

import androidx.annotation.Keep

/**
 * viewStub , inflate 之后, 将hashCode返回给到 rifle 内部去完成加载Rifle
 */
@Keep
abstract class ContainerViewStubInflatedStrategy : ILoadContainerStrategy {
    override val type = ContainerType.VIEW_BY_STUB_INFLATED_HASH_CODE

    /**
     * An int, so the inflated view must be found again by matching this value.
     */
    abstract val viewHashCodeByStubInflated: Int

    open fun needAutoReleaseWhenDetached() = true

    /**
     * The default null return means no replacement params.
     */
    open fun adjustLayoutParams(params: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? = null
}
