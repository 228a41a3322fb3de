/*
 * Tells which pool a view came from; NONE means no pool or every pool.
 */
package com.bytedance.ies.bullet.ui.common.optimization

enum class BulletViewCacheType {
    PRE_RENDER,
    REUSE,
    NONE
}
