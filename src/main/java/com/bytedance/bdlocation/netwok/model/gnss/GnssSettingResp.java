/*
 * Gson model of the GNSS settings response, binding snake_case JSON keys to fields. Keys missing
 * from the payload leave the primitive fields at false or 0 and traceroute at null.
 */
package com.bytedance.bdlocation.netwok.model.gnss;

import com.google.gson.annotations.SerializedName;

public class GnssSettingResp {
    @SerializedName("gnss_switch")
    public boolean gnssSwitch;

    @SerializedName("general_models")
    public String generalModels; // 通用模型列表

    @SerializedName("collect_frequency")
    public int collFreq;

    @SerializedName("collect_time")
    public long collTime;    //允许采集卫星的时间长度

    @SerializedName("is_work")
    public boolean isWork;

    @SerializedName("index_evaluate_times_day")
    public int indexEvaluateTimesDay;

    @SerializedName("index_evaluate_interval")
    public long indexEvaluateInterval;

    /**
     * The nested object is decoded into a TracerouteEntity, whose own field defaults apply to keys
     * it lacks.
     */
    @SerializedName("traceroute")
    public TracerouteEntity traceroute;

    @Override
    public String toString() {
        return "GnssSettingResp{" +
                "gnssSwitch=" + gnssSwitch +
                ", generalModels='" + generalModels + '\'' +
                ", collFreq=" + collFreq +
                ", collTime=" + collTime +
                ", isWork=" + isWork +
                ", indexEvaluateTimesDay=" + indexEvaluateTimesDay +
                ", indexEvaluateInterval=" + indexEvaluateInterval +
                '}';
    }
}
