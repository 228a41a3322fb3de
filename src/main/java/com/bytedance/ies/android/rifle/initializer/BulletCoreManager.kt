/*
 * Keeps one shared Bullet builder; coreProvider is built from it once, on first read, and then
 * reused.
 */
package com.bytedance.ies.android.rifle.initializer

import com.bytedance.ies.bullet.base.BulletBase
import com.bytedance.ies.bullet.core.IBulletCore

object BulletCoreManager {
    val builder: BulletBase.Builder by lazy {
        BulletBase.Builder()
    }

    val coreProvider: IBulletCore.IBulletCoreProvider by lazy {
        builder.build()
    }
}
