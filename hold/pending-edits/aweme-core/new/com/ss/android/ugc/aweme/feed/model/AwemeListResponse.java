package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.List;

/**
 * A page of awemes (a user's posts or likes, the nearby feed): the awemes, the cursor of the next
 * page, the has-more flag and the request id (extra) the awemes are logged with. When pages are
 * merged the flags are ANDed, so the merged list has more only while every page said so.
 */
public class AwemeListResponse extends BaseResponse {
    @SerializedName("aweme_list")
    public List<Aweme> awemes;
    @SerializedName(value = "max_cursor", alternate = {"cursor"})
    public long cursor;
    @SerializedName("has_more")
    public int flags;
    @SerializedName("rid")
    public String extra;

    /** Only an exact 1 means more pages, as in FeedResponse. */
    public boolean hasMore() {
        return this.flags == 1;
    }
}
