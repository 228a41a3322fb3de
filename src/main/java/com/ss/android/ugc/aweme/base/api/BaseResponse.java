package com.ss.android.ugc.aweme.base.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope of every SDK API answer: a status code (0 is success), optional messages and the
 * server's extra block, whose "now" is the server time in milliseconds.
 */
public class BaseResponse implements Serializable {
    @SerializedName("status_code")
    public int status_code;
    @SerializedName("status_msg")
    public String status_msg;
    /** The passport-style APIs answer "success" or "error" here. */
    @SerializedName("message")
    public String message;
    @SerializedName("extra")
    public ServerTimeExtra extra;

    public static class ServerTimeExtra implements Serializable {
        @SerializedName("now")
        public long now;
        @SerializedName("logid")
        public String logid;
    }

    public boolean isSuccess() {
        return status_code == 0;
    }
}
