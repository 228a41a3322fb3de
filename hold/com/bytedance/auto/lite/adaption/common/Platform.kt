package com.bytedance.auto.lite.adaption.common

import android.content.Context

interface Platform {
    
    fun boot(context: Context)
    
    fun setupComponent()

    fun runComponent()

    fun getDeviceInfo(): IVehicle

    fun getConfig(): IPlatformConfig

    fun getLimitMonitor(): ILimitMonitor? = null

    fun getPlatformAccountHelper(): IPlatformAccountHelper? = null
}
