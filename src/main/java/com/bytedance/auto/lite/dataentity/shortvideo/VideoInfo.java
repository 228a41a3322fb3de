package com.bytedance.auto.lite.dataentity.shortvideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoInfo {
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * "video_id" lands in vid. duration comes from "video_duration" as a float.
     */
    @SerializedName("video_id")
    @Expose
    public String vid;
    @SerializedName("video_model")
    @Expose
    public String videoModel;
    @SerializedName("video_duration")
    @Expose
    public float duration;
}
