/*
 * Data subclass that MotorDeserializer picks for type code 1145; its "info" key is read into a
 * VehicleTypeInfo.
 */
package com.bytedance.auto.lite.dataentity.motor.net.info;

import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoDetailData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleTypeData extends MotorGuideVideoDetailData.Data {
    @Expose
    @SerializedName("info")
    public VehicleTypeInfo info;
}
