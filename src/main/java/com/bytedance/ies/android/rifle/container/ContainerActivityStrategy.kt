/*
 * Activity-based way to host a Rifle container, fixing the type to ACTIVITY.
 */
package com.bytedance.ies.android.rifle.container

import androidx.annotation.Keep

import com.bytedance.ies.bullet.ui.common.BaseBulletActivityDelegate

@Keep
abstract class ContainerActivityStrategy : ILoadContainerStrategy {
    override val type = ContainerType.ACTIVITY

    /**
     * Null unless a subclass overrides it to supply a delegate.
     */
    open val activityDelegate: BaseBulletActivityDelegate? = null
}
