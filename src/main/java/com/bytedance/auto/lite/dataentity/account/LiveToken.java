/*
 * Holds a token reply read from JSON by Gson, each field bound through SerializedName to its
 * snake_case key, with a toString that prints the token fields for logging.
 */
package com.bytedance.auto.lite.dataentity.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveToken {
    @Expose
    @SerializedName("access_token")
    public String accessToken;
    @Expose
    @SerializedName("open_id")
    public String openId;
    @Expose
    @SerializedName("error_code")
    public long errorCode;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("expires_in")
    public long expiresIn;
    @Expose
    @SerializedName("refresh_token")
    public String refreshToken;

    /**
     * Builds one line from access_token, open_id, expires_in and refresh_token only; error_code
     * and description are left out, and a null string prints as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("access_token = ").append(accessToken);
        sb.append(", open_id = ").append(openId);
        sb.append(", expires_in = ").append(expiresIn);
        sb.append(", refresh_token = ").append(refreshToken);
        return sb.toString();
    }
}
