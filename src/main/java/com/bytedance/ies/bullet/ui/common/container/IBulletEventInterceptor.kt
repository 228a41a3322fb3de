package com.bytedance.ies.bullet.ui.common.container

/** Lets the host keep show/hide events from reaching a page. */
interface IBulletEventInterceptor {
    fun shouldInterceptBackgroundEvent(): Boolean

    fun shouldInterceptForegroundEvent(): Boolean
}
