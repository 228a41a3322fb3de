/*
 * Holds one range of an item's description, filled by Gson from the JSON keys named in each
 * SerializedName annotation. There are no setters, so only deserialization sets the fields.
 */
package com.ss.android.ugc.aweme.shortvideo.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A mention (@user) or hashtag (#tag) range inside an item's description.
 */
public class TextExtraStruct implements Serializable {
    /**
     * start and end are character offsets. MentionTextView clamps them to its text, treats them as
     * [start, end) and skips empty ranges.
     */
    @SerializedName("start")
    private int start;
    @SerializedName("end")
    private int end;
    @SerializedName("type")
    private int type;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("hashtag_name")
    private String hashTagName;
    @SerializedName("hashtag_id")
    private String hashTagId;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getHashTagName() {
        return hashTagName;
    }

    public String getHashTagId() {
        return hashTagId;
    }
}
