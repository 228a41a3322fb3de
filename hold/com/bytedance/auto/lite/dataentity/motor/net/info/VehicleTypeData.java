package com.bytedance.auto.lite.dataentity.motor.net.info;

import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoDetailData;
import com.google.gson.u.a;
import com.google.gson.u.c;

/**
 * Data variant chosen when the type code is 1145; carries a VehicleTypeInfo.
 */
public class VehicleTypeData extends MotorGuideVideoDetailData.Data {
    @a
    @c("info")
    public VehicleTypeInfo info;
}
