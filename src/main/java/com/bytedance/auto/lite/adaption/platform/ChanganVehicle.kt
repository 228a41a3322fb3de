/*
 * Supplies vehicle identity from the config manager and the device build info, and decides whether
 * the app is enabled for this car type.
 */
package com.bytedance.auto.lite.adaption.platform

import android.content.Context
import android.os.Build
import com.bytedance.auto.lite.adaption.common.IVehicle
import com.bytedance.auto.lite.base.AUtils
import com.beltenor.serversdk.config.ConfigManager

class ChanganVehicle(
    private val context: Context
) : IVehicle {

    override val uuid: String
        get() {
            // A null tuid becomes an empty string.
            return ConfigManager.getInstance(context).tuid ?: ""
        }

    override val vehicleType: String
        get() {
            // Joins device name, build model and car type with underscores. For example, name
            // c281, model M and car type 2 give "c281_M_2".
            return "${AUtils.deviceName}_${Build.MODEL}_${
                ConfigManager.getInstance(context).carType
            }"
        }

    /**
     * 判断车型是否放开应用
     */
    fun isEnableApp(): Boolean {
        val carType = ConfigManager.getInstance(context).carType
        // Only devices named c281 are restricted, to car types 2 or 5. Every other device is
        // enabled.
        return if (AUtils.deviceName == "c281") {
            carType == 2 || carType == 5
        } else {
            true
        }
    }
}
