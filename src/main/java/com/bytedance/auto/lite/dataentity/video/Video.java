/*
 * A plain holder for one video's ids, title, cover, length, publish time and author, all kept as
 * public fields that callers set directly.
 */
package com.bytedance.auto.lite.dataentity.video;

public class Video {

    public String vid;
    public String title;
    public int type = 0;  // 0 表示视频
    public String coverImage = "";
    public long duration;
    public long publishTime;

    public long groupId;

    public long userId;
    public String userName = "";
    public String userAvatarUrl = "";

    /**
     * VIDEO_XIGUA has the same value, 0, as the default of type.
     */
    public static final int VIDEO_MOTOR = 10;
    public static final int VIDEO_XIGUA = 0;
}
