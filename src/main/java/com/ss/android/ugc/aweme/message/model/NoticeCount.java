package com.ss.android.ugc.aweme.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The unread count of one notice group (NoticeList's "notice_count" entries).
 */
@Keep
public class NoticeCount {
    @SerializedName("group")
    int group;
    @SerializedName("count")
    int count;

    public int getGroup() {
        return group;
    }

    public int getCount() {
        return count;
    }
}
