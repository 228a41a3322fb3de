/*
 * Gson model of one video inside a guide card: duration, title, numeric gid and string vid.
 */
package com.bytedance.auto.lite.dataentity.motor.net;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MotorVideoData {

    /**
     * Nested object carrying the cover URL together with integer width and height, not a bare URL
     * string.
     */
    @Expose
    @SerializedName(value = "cover_url")
    public CoverUrl coverUrl;

    @Expose
    @SerializedName(value = "duration")
    public int duration;

    @Expose
    @SerializedName(value = "title")
    public String title;

    /**
     * Only impr_id is kept from the log_pb object; its other keys are dropped when parsing.
     */
    @Expose
    @SerializedName(value = "log_pb")
    public LogPb logPb;

    @Expose
    @SerializedName(value = "gid")
    public long gid;

    @Expose
    @SerializedName(value = "vid")
    public String vid;


    public static final class CoverUrl {
        @Expose
        @SerializedName(value = "url")
        public String url;

        @Expose
        @SerializedName(value = "width")
        public int width;

        @Expose
        @SerializedName(value = "height")
        public int height;
    }

    public static final class LogPb {
        @Expose
        @SerializedName(value = "impr_id")
        public String imprId;
    }
}
