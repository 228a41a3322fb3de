/*
 * A feed page mapped by Gson: the item list, a paging cursor, an integer has_more flag, and a
 * request id read from the "rid" field. isHasMore is true only for the value 1. getHasMore returns
 * the raw int that FeedLoader combines with a bitwise AND across pages.
 */
package com.ss.android.ugc.aweme.feed.response;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

public class FeedResponse extends BaseResponse {
    @SerializedName("aweme_list")
    public List<Aweme> awemeList;
    @SerializedName("cursor")
    public long cursor;
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("rid")
    public String requestId;

    public final List<Aweme> getAwemeList() {
        return this.awemeList;
    }

    public final long getCursor() {
        return this.cursor;
    }

    public final boolean isHasMore() {
        return this.hasMore == 1;
    }

    public final int getHasMore() {
        return this.hasMore;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public final void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }
}
