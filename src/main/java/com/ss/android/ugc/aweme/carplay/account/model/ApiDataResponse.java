/*
 * Generic JSON envelope: it adds a payload of any type, filled from the "data" key, to the
 * inherited response fields and exposes it read-only.
 */
package com.ss.android.ugc.aweme.carplay.account.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

public final class ApiDataResponse<T> extends BaseResponse {
    @SerializedName("data")
    private T data;

    public final T getData() {
        return this.data;
    }

    @Override
    public final String toString() {
        // The message field is inherited, so the string shows both the payload and the base
        // message.
        return "ApiDataResponse{data=" + this.data + ", message='" + this.message + '\'' + '}';
    }
}
