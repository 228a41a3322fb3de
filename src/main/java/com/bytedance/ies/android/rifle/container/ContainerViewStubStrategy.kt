/*
 * Hands Rifle an uninflated ViewStub so that Rifle performs the inflation, and takes the context
 * from that stub.
 */
package com.bytedance.ies.android.rifle.container

import android.content.Context
import android.view.ViewGroup
import android.view.ViewStub

import androidx.annotation.Keep

/**
 * Rifle内部走inflate，需要自己传递ViewStub给到Rifle去做真正的inflate
 */
@Keep
abstract class ContainerViewStubStrategy : ILoadContainerStrategy {
    override val type = ContainerType.VIEW_BY_STUB_INFLATE

    /**
     * Read through viewStub on each access, so viewStub must be ready first.
     */
    override val context: Context get() = viewStub.context

    abstract val viewStub: ViewStub

    /**
     * Cache defaults to on, the opposite of ContainerViewStrategy.
     */
    open fun useCache(): Boolean = true

    open fun needAutoReleaseWhenDetached() = true

    /**
     * Gets the params Rifle would apply; the default null return means no change.
     */
    open fun adjustLayoutParams(params: ViewGroup.LayoutParams?): ViewGroup.LayoutParams? = null
}
