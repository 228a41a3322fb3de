/*
 * Holds an authorization reply read by Gson: alert flag and text, remaining_time, is_expired, an
 * action_type code for which ACTION_EXIT names the value 1, and the is_free_data flag with its
 * domain.
 */
package com.bytedance.auto.lite.dataentity.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Authorization {
    public static final int ACTION_EXIT = 1;
    @SerializedName("alert")
    @Expose
    public boolean isShowAlert;
    @SerializedName("remaining_time")
    @Expose
    public long remainingTime;
    @SerializedName("action_type")
    @Expose
    public int action;
    @SerializedName("alert_text")
    @Expose
    public String alertText;
    @SerializedName("is_expired")
    @Expose
    public boolean isExpired;
    /**
     * Bound to is_free_data, so that is the key to look for in the reply.
     */
    @SerializedName("is_free_data")
    @Expose
    public boolean isSpecialCDN;
    @SerializedName("free_data_domain")
    @Expose
    public String freeDataDomain;
}
