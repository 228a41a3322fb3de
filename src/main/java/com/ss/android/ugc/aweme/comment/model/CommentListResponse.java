package com.ss.android.ugc.aweme.comment.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of comments (or of one comment's replies).
 */
public class CommentListResponse extends BaseResponse {
    @SerializedName("comments")
    public List<Comment> comments = new ArrayList<>();
    @SerializedName("cursor")
    public long cursor;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("total")
    public int commentCount;
    /** 2: the list is shown as threads held by the comment cache. */
    @SerializedName("display_type")
    public int displayType;
    @SerializedName("source_type")
    public int sourceType;
    @SerializedName("sub_type")
    public int subType;
    @SerializedName("aweme_id")
    public String awemeId;
}
