package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Counts are ints. Gson fails to parse this object if any count exceeds 2147483647, and absent
 * counts stay 0.
 */
public final class ItemStatistics implements Serializable {
    @SerializedName("comment_count")
    int commentCount;
    @SerializedName("aid")
    String aid;
    @SerializedName("digg_count")
    int diggCount;
    @SerializedName("play_count")
    int playCount;
    @SerializedName("share_count")
    int shareCount;

    public final String getAid() {
        return aid;
    }

    /**
     * This getter and the matching setter read and write the comment_count value.
     */
    public final int getComemntCount() {
        return commentCount;
    }

    public final int getDiggCount() {
        return diggCount;
    }

    public final int getPlayCount() {
        return playCount;
    }

    public final int getShareCount() {
        return shareCount;
    }

    public final void setAid(String str) {
        aid = str;
    }

    public final void setComemntCount(int i) {
        commentCount = i;
    }

    public final void setDiggCount(int i) {
        diggCount = i;
    }

    public final void setPlayCount(int i) {
        playCount = i;
    }

    public final void setShareCount(int i) {
        shareCount = i;
    }
}
