/*
 * Wraps a single int follow_status read from JSON; it is 0 when the key is absent.
 */
package com.bytedance.auto.lite.dataentity.ugc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowStatus {
    @SerializedName("follow_status")
    @Expose
    public int status;
}
