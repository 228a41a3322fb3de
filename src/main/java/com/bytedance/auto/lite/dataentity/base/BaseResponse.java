/*
 * Generic envelope for list-style replies: ret holds the status code, data the payload of type T,
 * and has_more with offset carry paging state.
 */
package com.bytedance.auto.lite.dataentity.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    /**
     * With default Gson settings the unannotated private fields are bound by their own names (ret,
     * data, msg, req_id); ret stays 0 when absent, which isSuccess reads as success.
     */
    private int ret;
    @SerializedName("has_more")
    @Expose
    public boolean hasMore;
    @SerializedName("offset")
    @Expose
    public long offset;
    private T data;
    /** The response's log_pb, which the older program's audio lists copy into their items. */
    @SerializedName("log_pb")
    @Expose
    public com.bytedance.auto.lite.dataentity.audio.LogPb logPb;
    private String msg;
    private String req_id;
    public final int RESPONSE_OK = 0;

    public int getCode() {
        return ret;
    }

    public boolean isSuccess() {
        return ret == RESPONSE_OK;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getRetId() {
        return req_id;
    }
}
