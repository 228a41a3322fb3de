/*
 * Default vehicle identity: vehicleType reads Build.MODEL and uuid is always empty, and both are
 * computed again on every read.
 */
package com.bytedance.auto.lite.adaption.platform

import android.os.Build
import com.bytedance.auto.lite.adaption.common.IVehicle

class DefaultVehicle : IVehicle {

    override val vehicleType: String
        get() {
            // 缺省不同平台一致的数据
            return Build.MODEL
        }

    override val uuid: String
        get() {
            // 缺省不同平台一致的数据
            return ""
        }

}
