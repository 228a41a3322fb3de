/*
 * Describes an audio detail reply: cover, title and the video_model string at the top level, with
 * the nested audio_info object mapped into Details.
 */
package com.bytedance.auto.lite.dataentity.audio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AudioInfo {
    @Expose
    @SerializedName("cover_url")
    public String coverUrl;
    @Expose
    @SerializedName("video_model")
    public String videoModel;
    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("audio_info")
    public Details details;


    /**
     * Nested audio_info object; duration is a float, so a fractional value in the JSON keeps its
     * fraction.
     */
    public static class Details {
        @Expose
        @SerializedName("vid")
        public String vid;

        @Expose
        @SerializedName("duration")
        public float duration;
    }
}
