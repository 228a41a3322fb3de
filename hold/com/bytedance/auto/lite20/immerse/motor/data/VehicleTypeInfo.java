package com.bytedance.auto.lite20.immerse.motor.data;

import com.google.gson.v.a_2;
import com.google.gson.v.c_2;

public class VehicleTypeInfo extends MotorGuideVideoDetailData.Info{
    @c_2("series_name")
    @a_2
    public String seriesName = "";
    @c_2("car_name")
    @a_2
    public String carName = "";

    @Override
    public String toString() {
        // "S" and "C" give "S C"; both empty give a single space.
        return seriesName + " " + carName;
    }
}
