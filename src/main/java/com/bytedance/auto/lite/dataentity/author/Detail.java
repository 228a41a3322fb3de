/*
 * Carries an author profile read by Gson from a JSON object: counts, ids, avatar and background
 * image, follow state and profile text, each bound by SerializedName to its snake_case key. Follow
 * state comes as ints rather than booleans, and bg_image is a nested object mapped to BgImageBean.
 * Fields are public with no accessors, so callers read them directly after parsing.
 */
package com.bytedance.auto.lite.dataentity.author;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail {
    @SerializedName("pgc_like_count")
    @Expose
    public int pgclickCount;
    @SerializedName("user_id")
    @Expose
    public long userId;
    @SerializedName("media_id")
    @Expose
    public long mediaId;
    @SerializedName("ugc_publish_media_id")
    @Expose
    public long ugc_publish_media_id;
    /**
     * has_followed arrives as an int, not a boolean, so callers compare it to a number; it is 0
     * when the key is missing.
     */
    @SerializedName("has_followed")
    @Expose
    public int isFollowed;
    @SerializedName("user_auth_info")
    @Expose
    public String userAuthInfo;
    @SerializedName("followings_count")
    @Expose
    public int followingsCount;
    @SerializedName("followers_count")
    @Expose
    public int followersCount;
    @SerializedName("digg_count")
    @Expose
    public int diggCount;
    @SerializedName("publish_count")
    @Expose
    public int publishCount;
    @SerializedName("gender")
    @Expose
    public String gender;
    @SerializedName("avatar_url")
    @Expose
    public String avatarUrl;
    @SerializedName("big_avatar_url")
    @Expose
    public String bigAvatarUrl;
    @SerializedName("screen_name")
    @Expose
    public String screenName;
    @SerializedName("verified_content")
    @Expose
    public String verifiedContent;
    /**
     * create_time is kept as a String here, unlike the long create times elsewhere in these
     * entities, so it is not parsed as a number.
     */
    @SerializedName("create_time")
    @Expose
    public String createTime;
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("follow_status")
    @Expose
    public int followStatus;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("bg_image")
    @Expose
    public BgImageBean bg_image;
    @SerializedName("user_decoration")
    @Expose
    public String userDecoration;
    @SerializedName("homepage")
    @Expose
    public String homepage;
    @SerializedName("share_url")
    @Expose
    public String shareUrl;
    @SerializedName("flipchat_invite")
    @Expose
    public String flipchatInvite;
    @SerializedName("req_id")
    @Expose
    public String reqId;
    @SerializedName("verified_agency")
    @Expose
    public String verified_agency;

    /**
     * Background image of the profile: its url and an int audit_status from the JSON.
     */
    public static class BgImageBean {
        @SerializedName("url")
        @Expose
        public String url;
        @SerializedName("audit_status")
        @Expose
        public int auditStatus;
    }
}
