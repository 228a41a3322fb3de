/*
 * Immutable snapshot of a cache item's schemas and type for observers.
 */
package com.bytedance.ies.bullet.ui.common.optimization

import android.net.Uri

data class Event(val originSchema: Uri, val uniqueSchema: Uri, val cacheType: BulletViewCacheType)
