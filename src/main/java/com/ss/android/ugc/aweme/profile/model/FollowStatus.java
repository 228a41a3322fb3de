/*
 * Gson-mapped holder pairing a "follow_status" integer with a user id that is read and set
 * directly.
 */
package com.ss.android.ugc.aweme.profile.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class FollowStatus {
    @SerializedName("follow_status")
    int followStatus;
    String userId;

    public int getFollowStatus() {
        return followStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
