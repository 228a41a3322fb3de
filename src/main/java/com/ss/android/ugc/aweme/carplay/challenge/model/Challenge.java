package com.ss.android.ugc.aweme.carplay.challenge.model;

import com.google.gson.annotations.SerializedName;

/**
 * A hashtag challenge as the challenge detail page shows it.
 */
public class Challenge {
    @SerializedName("cid")
    public String cid;
    @SerializedName("cha_name")
    public String challengeName;
    @SerializedName("desc")
    public String desc = "";
    @SerializedName("view_count")
    public long displayCount;
    @SerializedName("background_image_url")
    public String challengeProfileUrl;

    public String getCid() {
        return cid;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public long getDisplayCount() {
        return displayCount;
    }

    public String getChallengeProfileUrl() {
        return challengeProfileUrl;
    }
}
