/*
 * Gson model of location response data: an indoor flag held as an int, and an interval in seconds.
 */
package com.bytedance.bdlocation.netwok.response;

import com.google.gson.annotations.SerializedName;

public class LocInfoRspData {

    @SerializedName("is_indoor")
    public int isIndoor;           //是否室内

    @SerializedName("indoor_locate_interval_second")
    public long indoorLocateIntervalSecond;               //室内定位判定时长

}
