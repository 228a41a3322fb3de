/*
 * Builds the display model by picking the first list element of each known type and keeping its
 * info; a missing type gives null.
 */
package com.bytedance.auto.lite20.immerse.motor.data

import android.annotation.SuppressLint

@SuppressLint("NewApi")
fun MotorGuideVideoDetailData.convertTo(): MotorDetailDisplayData {
    // The cast relies on MotorDeserializer building type-1145 elements as VehicleTypeData, and on
    // type-1144 elements being OutlineData.
    val vehicleTypeInfo = dataList.firstOrNull { it?.type == 1145 }.let { it as VehicleTypeData? }
        .let { it?.info }
    val outlineInfo = dataList.firstOrNull { it?.type == 1144 }.let { it as OutlineData? }
        .let { it?.info }

    return MotorDetailDisplayData(vehicleTypeInfo, outlineInfo)
}
