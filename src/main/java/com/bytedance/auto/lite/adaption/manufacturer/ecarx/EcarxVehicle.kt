/*
 * Implements IVehicle for the Geely channel by handing each of its three calls directly to
 * EcarxHelper, adding no logic of its own.
 */
package com.bytedance.auto.lite.adaption.manufacturer.ecarx

import com.bytedance.auto.lite.adaption.func.vehicle.IVehicle

object EcarxVehicle : IVehicle {

    override fun getUuid(): String {
        return EcarxHelper.getUUID()
    }

    override fun getVehicleType(): String {
        return EcarxHelper.getVehicleType()
    }

    override fun allowVideoPlay(): Boolean {
        return EcarxHelper.allowVideoPlay()
    }
}
