/*
 * Info subclass carried by OutlineData that adds the list of strings under "data_list"; the list
 * stays null when that key is absent.
 */
package com.bytedance.auto.lite.dataentity.motor.net.info;

import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoDetailData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutlineInfo extends MotorGuideVideoDetailData.Info {

    @Expose
    @SerializedName("data_list")
    public List<String> dataList;
}
