package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.List;

/**
 * A page of awemes (a user's posts or likes, the nearby feed): the awemes, the cursor of the next
 * page, the has-more flag and the request id (extra) the awemes are logged with; the request id
 * comes in the body ("rid") or from the response headers (setRequestId). When pages are merged
 * the flags are ANDed, so the merged list has more only while every page said so. (extra hides
 * BaseResponse's server-time block, which these pages do not use.)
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

    public void setRequestId(String requestId) {
        this.extra = requestId;
    }

    /** Only an exact 1 means more pages, as in FeedResponse. */
    public boolean hasMore() {
        return this.flags == 1;
    }
}
