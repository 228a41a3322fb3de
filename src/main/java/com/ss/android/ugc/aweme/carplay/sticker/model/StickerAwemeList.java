package com.ss.android.ugc.aweme.carplay.sticker.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/**
 * A page of the videos made with one sticker (/aweme/v1/sticker/aweme/).
 */
public class StickerAwemeList extends BaseResponse {
    @SerializedName("aweme_list")
    public List<Aweme> items;
    @SerializedName("cursor")
    public long cursor;
    @SerializedName("count")
    public int count;
    /** True when this is the last page. */
    @SerializedName("is_no_more")
    public boolean isNoMore;
    @SerializedName("rid")
    public String requestId;

    public boolean hasMore() {
        return !isNoMore;
    }
}
