package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;

/**
 * What every search tab's answer shares: the log block whose impression id search events carry.
 */
public class SearchResultResponse extends BaseResponse {
    @SerializedName("log_pb")
    public LogPbBean logPb;
}
