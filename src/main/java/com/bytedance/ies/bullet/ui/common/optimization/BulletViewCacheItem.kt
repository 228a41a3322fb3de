/*
 * Immutable record pairing a container view with its origin schema, pool key and cache type.
 */
package com.bytedance.ies.bullet.ui.common.optimization

import android.net.Uri
import com.bytedance.ies.bullet.ui.common.BulletContainerView

data class BulletViewCacheItem(
    val originSchema: Uri,
    val uniqueSchema: Uri,
    val view: BulletContainerView,
    val cacheType: BulletViewCacheType
)
