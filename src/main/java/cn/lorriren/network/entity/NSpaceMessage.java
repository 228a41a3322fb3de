/*
 * Holds one message in a space: its ids, sender, send time, type code, text content and activity
 * object, each bound to a snake_case key.
 */
package cn.lorriren.network.entity;

import cn.lorriren.network.data.NData;

import com.google.gson.annotations.SerializedName;

/**
 * The field sendAt reads the key sent_at, so the Java name and the wire name differ here.
 */
public class NSpaceMessage extends NData {
    // 消息ID
    @SerializedName("message_id")
    public long messageId;

    // 空间ID
    @SerializedName("space_id")
    public long spaceId;

    // 发送者数据
    @SerializedName("from_user")
    public NPackUserMini fromUser;

    // 发送时间
    @SerializedName("sent_at")
    public long sendAt;

    // 消息类型
    @SerializedName("message_type")
    public int messageType;

    // 文字消息
    @SerializedName("content")
    public String content;

    // 活动信息
    @SerializedName("activity")
    public NMessageActivity activity;

}
