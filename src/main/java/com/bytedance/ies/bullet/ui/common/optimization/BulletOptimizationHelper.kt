/*
 * Keeps one optimization kit per core provider in a concurrent map, so callers on different
 * threads can register, look up and clear the kit for a given core.
 */
package com.bytedance.ies.bullet.ui.common.optimization

import com.bytedance.ies.bullet.core.IBulletCore
import java.util.concurrent.ConcurrentHashMap

object BulletOptimizationHelper {
    private val sOptimizationKitMap =
        ConcurrentHashMap<IBulletCore.IBulletCoreProvider, BulletOptimizationKit>()

    fun createKit(
        core: IBulletCore.IBulletCoreProvider,
        newKit: BulletOptimizationKit
    ) {
        // Clears the previous kit's pools first, so its cached views are released before the new
        // kit takes the slot.
        removeKit(core)
        sOptimizationKitMap[core] = newKit
    }

    fun getKit(core: IBulletCore.IBulletCoreProvider): BulletOptimizationKit? {
        return sOptimizationKitMap[core]
    }

    fun removeKit(core: IBulletCore.IBulletCoreProvider) {
        // Only clears the pools of the kit mapped to core, if any; clearAll gets no reason, so its
        // event carries none.
        sOptimizationKitMap[core]?.clearAll()
    }
}
