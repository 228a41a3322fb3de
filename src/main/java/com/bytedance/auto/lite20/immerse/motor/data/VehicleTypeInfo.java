/*
 * Vehicle payload with a series name and a car name, both defaulting to empty.
 */
package com.bytedance.auto.lite20.immerse.motor.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleTypeInfo extends MotorGuideVideoDetailData.Info{
    @SerializedName("series_name")
    @Expose
    public String seriesName = "";
    @SerializedName("car_name")
    @Expose
    public String carName = "";

    @Override
    public String toString() {
        // Joins the two names with one space, so two empty names give a single space.
        return seriesName + " " + carName;
    }
}
