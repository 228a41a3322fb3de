package com.bytedance.auto.lite.dataentity.motor.net.info;

import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoDetailData;
import com.google.gson.u.a;
import com.google.gson.u.c;

/**
 * Info variant carrying only a single series_name string.
 */
public class VehicleTypeInfo extends MotorGuideVideoDetailData.Info {

    @a
    @c("series_name")
    public String seriesName;
}
