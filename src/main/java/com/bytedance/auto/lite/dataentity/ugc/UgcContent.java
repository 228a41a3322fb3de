/*
 * Describes one UGC item of any kind read by Gson from item_* keys, where getViewType maps the
 * item_type string to one of the int view-type constants. source uses its own constant set, so
 * SOURCE_TOUTIAO and AUDIO share the value 1 without meaning the same thing. progress and source
 * have no annotations and start at 0, and isTop defaults to false.
 */
package com.bytedance.auto.lite.dataentity.ugc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UgcContent {
    public static final int SOURCE_TOUTIAO = 1;
    //喜马拉雅
    public static final int SOURCE_XIMALAYA = 2;
    //云听
    public static final int SOURCE_YUNTING = 3;
    //音频
    public static final int AUDIO = 1;
    //视频
    public static final int VIDEO = 2;
    //长视频
    public static final int LONG_VIDEO = 3;
    //文章
    public static final int ARTICLE = 4;
    //抖音视频
    public static final int DOUYIN_VIDEO = 5;
    //抖音作品
    public static final int DOUYIN_VIDEO_WORKS = 6;
    //追剧
    public static final int CHASING = 7;
    // 专辑
    public static final int ALBUM = 8;
    // 历史记录视频
    public static final int HISTORY_VIDEO = 9;
    // 历史记录音频
    public static final int HISTORY_AUDIO = 10;

    @SerializedName("item_id")
    @Expose
    public long id;
    @SerializedName("item_group_id")
    @Expose
    public long groupId;
    @SerializedName("author_uid")
    @Expose
    public long authorId;
    @SerializedName("item_vid")
    @Expose
    public String vid;
    @SerializedName("item_duration")
    @Expose
    public double duration;
    @SerializedName("item_name")
    @Expose
    public String name;
    @SerializedName("item_photo")
    @Expose
    public String image;
    @SerializedName("item_type")
    @Expose
    public String type;
    @SerializedName("update_time")
    @Expose
    public long updateTime;
    @SerializedName("item_release_time")
    @Expose
    public long createTime;
    @SerializedName("item_play_number")
    @Expose
    public long watchCount;
    @SerializedName("item_digg_count")
    @Expose
    public long digCount;
    @SerializedName("item_album_id")
    @Expose
    public long albumId;
    @SerializedName("item_monologue_id")
    @Expose
    public String monologueId;
    @SerializedName("author_name")
    @Expose
    public String authorName;
    @SerializedName("is_pinned")
    @Expose
    public boolean isTop = false;
    /**
     * Marked Expose with serialize and deserialize false, so a Gson built to honor Expose never
     * reads or writes timeTag; it starts null.
     */
    @Expose(serialize = false, deserialize = false)
    public String timeTag = null;
    public int progress = 0;

    public int source;

    /**
     * Maps the type string to a view-type constant by exact, case-sensitive match; for example
     * lvideo gives LONG_VIDEO (3), and an unknown value such as Video gives -1. A null type makes
     * the string switch throw NullPointerException, so type must be set before this is called.
     */
    public int getViewType() {
        switch (type) {
            case "audio":
                return AUDIO;
            case "video":
                return VIDEO;
            case "lvideo":
                return LONG_VIDEO;
            case "article":
                return ARTICLE;
            case "douyin_video":
                return DOUYIN_VIDEO;
            case "douyin_works":
                return DOUYIN_VIDEO_WORKS;
            case "chasing":
                return CHASING;
            case "album":
                return ALBUM;
            case "history_video":
                return HISTORY_VIDEO;
            case "history_audio":
                return HISTORY_AUDIO;
            default:
                return -1;
        }
    }
}
