/*
 * Display model of one video. It shares duration, gid, title and vid with MotorVideoData but holds
 * a plain url instead of cover and log data.
 */
package com.bytedance.auto.lite.dataentity.motor.display;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MotorVideoItemInfo {

    @Expose
    @SerializedName(value = "duration")
    public int duration;

    @Expose
    @SerializedName(value = "gid")
    public long gid;

    @Expose
    @SerializedName(value = "title")
    public String title;

    @Expose
    @SerializedName(value = "vid")
    public String vid;

    @Expose
    @SerializedName(value = "url")
    public String url;
}
