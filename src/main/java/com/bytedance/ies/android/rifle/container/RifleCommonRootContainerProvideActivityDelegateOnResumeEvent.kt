/*
 * A parameterless event sent to a page under a fixed name; instances come only from this module's
 * internal constructor.
 */
package com.bytedance.ies.android.rifle.container

import com.bytedance.ies.bullet.core.kit.bridge.IEvent

class RifleCommonRootContainerProvideActivityDelegateOnResumeEvent internal constructor() : IEvent {
    /**
     * Must equal EventConstants.EVENT_VIEW_APPEAR.
     */
    override val name: String = "rifle_container_appear"
    override val params: Any? = null
}
