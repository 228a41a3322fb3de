/*
 * Holds one event pushed over a websocket. type and subType together name the update, and the
 * integer fields carry counters such as notifications, feeds and achievements. The string
 * constants are the type and subType values the event is compared against.
 */
package cn.lorriren.network.data;

import com.google.gson.annotations.SerializedName;

public class  NWebSocketData {
    // websocket事件类型
    public static final String TYPE_UPDATES = "updates";
    public static final String TYPE_PROFILE = "profile";
    /**
     * The two SDK types are String.format patterns, so their %s must be filled in before they are
     * compared with a received type.
     */
    public static final String TYPE_SDK_PROFILE = "sf/%s/profile";
    public static final String TYPE_SDK_UPDATES = "sf/%s/updates";
    public static final String TYPE_PEOPLE = "people";
    public static final String TYPE_CARD = "card";
    public static final String TYPE_UNREAD = "unread";
    public static final String TYPE_STREAM_SPACE = "space/updates"; //共享动态
    public static final String TYPE_STREAM_UPDATES = "stream/updates";
    // websocket 子事件类型
    public static final String SUB_TYPE_DATE = "date";
    public static final String SUB_TYPE_THUMB = "thumb";

    // websocket事件类型
    // type 和 subType共同表示一个状态更新的内容
    @SerializedName("type")
    public String type;
    @SerializedName("subType")
    public String subType;

    /**
     * Sentinel count values that normalize treats specially.
     */
    public static final int CLEAR = -1;
    public static final int IGNORE = 0;

    //未读消息数
    @SerializedName("notifications")
    public int notifications;

    // 空间ID
    @SerializedName("space_id")
    public long spaceId;

    /**
     * Turns a raw count into the value to apply. IGNORE (0) becomes Integer.MIN_VALUE, CLEAR (-1)
     * becomes 0, and any other count passes through unchanged, so 7 stays 7 and -3 stays -3.
     */
    private int normalize(int count) {
        if (count == IGNORE) {
            return Integer.MIN_VALUE;
        }
        if (count == CLEAR) {
            return 0;
        }
        return count;
    }


    @SerializedName("feeds")
    public int feeds;

    @SerializedName("achievements")
    public int achievements;

    @SerializedName("recommendContacts")
    public int recommendContacts;
}
