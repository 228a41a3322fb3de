/*
 * Hosts Rifle inside a ViewGroup added at runtime, and derives the context from that view.
 */
package com.bytedance.ies.android.rifle.container

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.Keep

@Keep
abstract class ContainerViewStrategy : ILoadContainerStrategy {
    override val type = ContainerType.VIEW_BY_DYNAMIC_ADD

    /**
     * A getter, read on each access, so it always follows containerView.
     */
    override val context: Context get() = containerView.context

    abstract val containerView: ViewGroup

    open val layoutParams: ViewGroup.LayoutParams? = null

    open fun needAutoReleaseWhenDetached() = true

    /**
     * Off by default here, unlike the ViewStub strategy, where caching defaults to on.
     */
    open fun useCache(): Boolean = false
}
