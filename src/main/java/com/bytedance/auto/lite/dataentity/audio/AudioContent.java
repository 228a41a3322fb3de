/*
 * Describes one audio item from a list reply: Gson fills the annotated fields from their
 * snake_case keys, while isPlay and logPb carry no SerializedName and are set in code after
 * parsing.
 */
package com.bytedance.auto.lite.dataentity.audio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AudioContent {
    @SerializedName("create_time")
    @Expose
    public long createTime;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("title_prefix")
    @Expose
    public String titlePrefix;
    @SerializedName("cover_url")
    @Expose
    public String coverUrl;
    @SerializedName("column_id")
    @Expose
    public String columnId;
    @SerializedName("group_id")
    @Expose
    public String groupId;
    @SerializedName("count")
    @Expose
    public int count;
    @SerializedName("duration")
    @Expose
    public int duration;
    /**
     * Playback flag changed only through setPlay and read through isPlay; a new instance starts
     * with it false.
     */
    public boolean isPlay;
    /** Not sent per item: copied in from the response's log_pb (older program's play reports). */
    public LogPb logPb;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(final boolean play) {
        isPlay = play;
    }
}
