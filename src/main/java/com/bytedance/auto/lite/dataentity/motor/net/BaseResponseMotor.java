/*
 * Generic response envelope of status, message and a T payload. isSuccess holds only for status 0,
 * which is also the default when the JSON omits status.
 */
package com.bytedance.auto.lite.dataentity.motor.net;

public class BaseResponseMotor<T> {
    private int status;
    private String message;
    private T data;

    private static final int RESPONSE_OK = 0;

    public final boolean isSuccess() {
        return status == RESPONSE_OK;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return message;
    }

    public int getStatus() {
        return status;
    }

}
