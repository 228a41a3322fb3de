/*
 * Describes one user in a friend list: name, user_id kept as a string, follower count, avatar and
 * follow_type, with DOUYIN and TOUTIAO naming two user_type codes.
 */
package com.bytedance.auto.lite.dataentity.ugc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Friend {
    public static final int DOUYIN = 1128;
    public static final int TOUTIAO = 13;

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("user_id")
    @Expose
    public String id;
    @SerializedName("follower_count")
    @Expose
    public int followerCount;
    @SerializedName("avatar_url")
    @Expose
    public String image;
    @SerializedName("user_type")
    @Expose
    public int userType;
    @SerializedName("follow_type")
    @Expose
    public String followType;
}
