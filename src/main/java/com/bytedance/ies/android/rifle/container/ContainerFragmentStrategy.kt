/*
 * Fragment-based way to host a Rifle container: the subclass supplies the host Activity and
 * performs the fragment replacement itself.
 */
package com.bytedance.ies.android.rifle.container

import android.app.Activity

import androidx.annotation.Keep

import com.bytedance.ies.android.rifle.initializer.depend.business.BaseFragmentDelegate
import com.bytedance.ies.uikit.base.AbsFragment

@Keep
abstract class ContainerFragmentStrategy : ILoadContainerStrategy {
    override val type = ContainerType.FRAGMENT

    /**
     * Narrows the inherited Context to Activity, because fragments need an Activity host.
     */
    override abstract val context: Activity

    abstract fun replaceFragment(fragment: AbsFragment)

    /**
     * Both optional hooks default to null, so subclasses override only the ones they use.
     */
    open val fragmentTransactionParams: AbsFragmentTransaction? = null
    open val fragmentDelegate: BaseFragmentDelegate? = null

    // 决定在Rifle内部加载时机，默认是 true，代表 Activity 创建后就加载
    open fun needLoadAfterActivityCreated() = true
}
