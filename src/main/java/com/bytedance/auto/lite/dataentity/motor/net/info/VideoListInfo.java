/*
 * Info subclass carried by VideoListData. Its "data_list" key holds objects, each read into a
 * MotorVideoData, whereas in OutlineInfo the same key holds plain strings.
 */
package com.bytedance.auto.lite.dataentity.motor.net.info;

import com.bytedance.auto.lite.dataentity.motor.net.MotorGuideVideoDetailData;
import com.bytedance.auto.lite.dataentity.motor.net.MotorVideoData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListInfo extends MotorGuideVideoDetailData.Info {

    @Expose
    @SerializedName("data_list")
    public List<MotorVideoData> dataList;
}
