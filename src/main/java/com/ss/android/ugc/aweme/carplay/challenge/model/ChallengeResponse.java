package com.ss.android.ugc.aweme.carplay.challenge.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/**
 * The answer of /aweme/v1/challenge/detail/ (the challenge) and /aweme/v1/challenge/aweme/ (a page
 * of its videos), in the form of FeedResponse.
 */
public class ChallengeResponse extends BaseResponse {
    @SerializedName("ch_info")
    public Challenge challenge;
    @SerializedName("aweme_list")
    public List<Aweme> items;
    @SerializedName("cursor")
    public long cursor;
    /** 1 when there are more pages. */
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("rid")
    public String requestId;

    public Challenge getChallenge() {
        return challenge;
    }

    public List<Aweme> getItems() {
        return items;
    }

    public long getCursor() {
        return cursor;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public boolean isHasMore() {
        return hasMore == 1;
    }

    public String getRequestId() {
        return requestId;
    }
}
