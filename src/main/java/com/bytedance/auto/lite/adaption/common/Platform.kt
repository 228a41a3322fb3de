/*
 * Entry point a platform implements: boot and component setup and run hooks, plus device info and
 * config. limitMonitor and platformAccountHelper default to null.
 */
package com.bytedance.auto.lite.adaption.common

import android.content.Context

interface Platform {
    
    fun boot(context: Context)
    
    fun setupComponent()

    fun runComponent()

    val deviceInfo: IVehicle

    val config: IPlatformConfig

    val limitMonitor: ILimitMonitor? get() = null

    val platformAccountHelper: IPlatformAccountHelper? get() = null
}
