package com.bytedance.auto.lite.adaption.func.vehicle

/**
 * 车辆信息
 */
interface IVehicle {

    /**
     * 获取车辆唯一识别码
     */
    fun getUuid(): String

    /**
     * 获取车辆类型
     */
    fun getVehicleType(): String

    /**
     * 是否允许播放视频
     */
    fun allowVideoPlay(): Boolean
}
