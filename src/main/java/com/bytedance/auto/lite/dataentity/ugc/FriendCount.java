/*
 * Holds following and fan counts for two account sources; the tt_following_count and
 * aweme_following_count keys fill ttFollowerCount and dyFollowerCount, so the Java names differ
 * from the keys.
 */
package com.bytedance.auto.lite.dataentity.ugc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendCount {
    @SerializedName("tt_following_count")
    @Expose
    public int ttFollowerCount;
    @SerializedName("tt_fans_count")
    @Expose
    public int ttFansCount;
    @SerializedName("aweme_following_count")
    @Expose
    public int dyFollowerCount;
    @SerializedName("aweme_fans_count")
    @Expose
    public int dyFansCount;
}
