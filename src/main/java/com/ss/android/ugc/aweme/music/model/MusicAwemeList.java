package com.ss.android.ugc.aweme.music.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/**
 * A page of the videos that use one music (/aweme/v1/music/aweme/), in the form of FeedResponse.
 */
public class MusicAwemeList extends BaseResponse {
    @SerializedName("aweme_list")
    public List<Aweme> items;
    @SerializedName("cursor")
    public long cursor;
    /** 1 when there are more pages. */
    @SerializedName("has_more")
    public int hasMore;
    @SerializedName("rid")
    public String requestId;

    public boolean isHasMore() {
        return hasMore == 1;
    }
}
