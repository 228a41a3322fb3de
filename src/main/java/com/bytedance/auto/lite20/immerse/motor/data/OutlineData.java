/*
 * Data entry whose info payload is an OutlineInfo, a list of text lines.
 */
package com.bytedance.auto.lite20.immerse.motor.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutlineData extends MotorGuideVideoDetailData.Data{
    @SerializedName("info")
    @Expose
    public OutlineInfo info;
}
