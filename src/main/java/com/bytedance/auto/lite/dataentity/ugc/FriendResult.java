/*
 * One page of friends: user_list items with has_more, offset and max_time as paging fields; list
 * is null when the key is absent.
 */
package com.bytedance.auto.lite.dataentity.ugc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendResult {
    @SerializedName("has_more")
    @Expose
    public boolean hasMore;
    @SerializedName("max_time")
    @Expose
    public long maxTime;
    @SerializedName("offset")
    @Expose
    public long offset;
    @SerializedName("user_list")
    @Expose
    public List<Friend> list;
}
