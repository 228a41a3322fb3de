/*
 * Picks the IVehicle implementation for the current build channel. Changan gets ChanganVehicle and
 * Geely gets EcarxVehicle, while GAC or any unmatched channel yields null, so callers must handle
 * a missing implementation.
 */
package com.bytedance.auto.lite.adaption.func.vehicle

import com.bytedance.auto.lite.adaption.manufacturer.CHANNEL_CHANGAN
import com.bytedance.auto.lite.adaption.manufacturer.CHANNEL_GAC
import com.bytedance.auto.lite.adaption.manufacturer.CHANNEL_GEELY
import com.bytedance.auto.lite.adaption.manufacturer.changan.ChanganVehicle
import com.bytedance.auto.lite.adaption.manufacturer.ecarx.EcarxVehicle
import com.bytedance.auto.lite.base.util.AndroidUtils

object VehicleImplFactory {

    fun get(): IVehicle? {
        return when (AndroidUtils.getChannel()) {
            CHANNEL_GAC -> null
            CHANNEL_CHANGAN -> ChanganVehicle
            CHANNEL_GEELY -> EcarxVehicle
            else -> null
        }
    }
}
