/*
 * Small helpers: one checks whether a context factory marks its view as cached, the other gives a
 * label suffix per cache type.
 */
package com.bytedance.ies.bullet.ui.common.optimization

import com.bytedance.ies.bullet.core.model.context.ContextProviderFactory

/**
 * True only for PRE_RENDER or REUSE; a null factory, no registered type, or NONE gives false.
 */
internal inline fun ContextProviderFactory?.isCacheView(): Boolean {
    val type = this?.provideInstance(BulletViewCacheType::class.java)
    return type == BulletViewCacheType.PRE_RENDER || type == BulletViewCacheType.REUSE
}

/**
 * A null receiver returns an empty string before the when; NONE falls to the else branch.
 */
internal inline fun BulletViewCacheType?.provideSuffix(): String = when (this ?: return "") {
    BulletViewCacheType.REUSE -> "(ReUse)"
    BulletViewCacheType.PRE_RENDER -> "(PreRender)"
    else -> ""
}
