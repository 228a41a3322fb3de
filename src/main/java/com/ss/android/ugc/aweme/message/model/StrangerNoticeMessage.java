/*
 * Gson model for one message record. Each snake_case JSON field is mapped to a field exposed
 * through plain getters and setters, and nothing is validated or derived. @Keep stops shrinking
 * from removing or renaming the class or its fields.
 */
package com.ss.android.ugc.aweme.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class StrangerNoticeMessage {
    /**
     * Numeric fields such as this one stay 0 when their JSON key is missing.
     */
    @SerializedName("client_msg_id")
    long clientMsgId;
    @SerializedName("content")
    String content;
    @SerializedName("create_time")
    long createTime;
    @SerializedName("device_id")
    long deviceId;
    /**
     * The JSON key extended is stored in ext and exposed as getExt and setExt.
     */
    @SerializedName("extended")
    String ext;
    /**
     * from_user and to_user are nested SimpleUser objects and stay null when missing from the
     * JSON.
     */
    @SerializedName("from_user")
    SimpleUser fromUser;
    /**
     * Kept as a raw int; this class gives the value no meaning.
     */
    @SerializedName("msg_type")
    int msgType;
    @SerializedName("to_user")
    SimpleUser toUser;

    public long getClientMsgId() {
        return this.clientMsgId;
    }

    public String getContent() {
        return this.content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public String getExt() {
        return this.ext;
    }

    public SimpleUser getFromUser() {
        return this.fromUser;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public SimpleUser getToUser() {
        return this.toUser;
    }

    public void setClientMsgId(long clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFromUser(SimpleUser simpleUser) {
        this.fromUser = simpleUser;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setToUser(SimpleUser simpleUser) {
        this.toUser = simpleUser;
    }
}
