/*
 * Gson-mapped holder for a response's "status_code" and "weibo_name" values, with plain getters
 * and setters and no further logic.
 */
package com.ss.android.ugc.aweme.profile.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BindModel {
    @SerializedName("status_code")
    int statusCode;
    @SerializedName("weibo_name")
    String weiboName;

    public int getStatusCode() {
        return statusCode;
    }

    public String getWeiboName() {
        return weiboName;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setWeiboName(String weiboName) {
        this.weiboName = weiboName;
    }

}
