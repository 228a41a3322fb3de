/*
 * Info subclass carried by VehicleTypeData that adds the single string under "series_name", which
 * is null when the key is missing.
 */
package com.bytedance.auto.lite.dataentity.motor.net.info;

import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoDetailData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleTypeInfo extends MotorGuideVideoDetailData.Info {

    @Expose
    @SerializedName("series_name")
    public String seriesName;
}
