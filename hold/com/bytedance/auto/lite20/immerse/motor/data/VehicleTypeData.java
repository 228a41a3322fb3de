package com.bytedance.auto.lite20.immerse.motor.data;

import com.google.gson.v.a_2;
import com.google.gson.v.c_2;

/**
 * Entry whose info carries the series and car names.
 */
public class VehicleTypeData extends MotorGuideVideoDetailData.Data {

    @c_2("info")
    @a_2
    public VehicleTypeInfo info;

}
