/*
 * Data entry whose info payload is a VehicleTypeInfo with series and car names.
 */
package com.bytedance.auto.lite20.immerse.motor.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleTypeData extends MotorGuideVideoDetailData.Data {

    @SerializedName("info")
    @Expose
    public VehicleTypeInfo info;

}
