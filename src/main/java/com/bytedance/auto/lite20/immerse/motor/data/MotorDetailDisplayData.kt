package com.bytedance.auto.lite20.immerse.motor.data

// 方便UI直接展示的最终Data
data class MotorDetailDisplayData(
    val vehicleTypeInfo: VehicleTypeInfo?,
    val outlineInfo: OutlineInfo?
)
