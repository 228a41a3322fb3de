/*
 * Implements IVehicle for Changan using the server device ID, Build.ID and ChanganLimitConfig.
 */
package com.bytedance.auto.lite.adaption.manufacturer.changan

import android.os.Build

import com.bytedance.auto.lite.adaption.func.vehicle.IVehicle
import com.ss.android.common.applog.TeaAgent

object ChanganVehicle : IVehicle {

    override fun getUuid(): String {
        return TeaAgent.getServerDeviceId()
    }

    override fun getVehicleType(): String {
        return Build.ID
    }

    override fun allowVideoPlay(): Boolean {
        val limitConfig = ChanganLimitConfig
        // With the limit on, a speed of 6.5 is below 7 and allows video, while 7.0 blocks it; only
        // the activate threshold is compared here.
        return !limitConfig.enableLimit() || limitConfig.getSpeed() < limitConfig.getSpeedLimitActivate()
    }
}
