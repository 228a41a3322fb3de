/*
 * Generic envelope that accepts errno or errcode for the status and msg or message for the text,
 * with the payload in data.
 */
package com.bytedance.auto.lite.dataentity.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse2<T> {
    /**
     * Starts at -1 so a reply carrying neither key is not counted as success by isSuccess.
     */
    @SerializedName(value = "errno", alternate = "errcode")
    @Expose
    public int errno = -1;

    @SerializedName(value = "msg", alternate = "message")
    @Expose
    public String msg;

    @SerializedName("data")
    @Expose
    public T data;

    public static final int RESPONSE_OK = 0;

    public boolean isSuccess() {
        return errno == RESPONSE_OK;
    }
}
