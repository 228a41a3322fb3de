/*
 * Holds an item's comment, digg, play and share counts plus an aid string as Gson reads them, with
 * getters and setters.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ItemStatistics implements Serializable {
    /**
     * Counts are int: a missing key reads as 0, and a JSON number above 2147483647 makes parsing
     * fail rather than wrap.
     */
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
     * getComemntCount and setComemntCount read and write commentCount, filled from comment_count.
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

    public final void setAid(String aid) {
        this.aid = aid;
    }

    public final void setComemntCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public final void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public final void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public final void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
