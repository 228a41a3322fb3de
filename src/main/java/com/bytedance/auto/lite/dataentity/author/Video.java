/*
 * Gson model for a video item of an author, either decoded directly or filled by
 * Content.convertFromAuthorAll from an AuthorAll. The nested UserInfo describes the uploader and
 * is also reused by AuthorAll for its user fields.
 */
package com.bytedance.auto.lite.dataentity.author;

import com.bytedance.auto.lite.dataentity.CoverImage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Video {

    @SerializedName("title")
    @Expose
    public String title;            //文章标题

    @SerializedName("group_id")
    @Expose
    public long groupId;            //文章ID

    @SerializedName("publish_time")
    @Expose
    public long publishTime;

    @SerializedName("behot_time")
    @Expose
    public long behotTime;

    /**
     * Holds the play count for short videos built from AuthorAll and video_watch_count for normal
     * ones; it stays 0 when neither source is present.
     */
    @SerializedName("video_watch_count")
    @Expose
    public long watchCount;          //观看

    @SerializedName("video_duration")
    @Expose
    public String duration;         //视频播放时长

    @SerializedName("digg_count")
    @Expose
    public long diggCount;          //点赞

    @SerializedName("cover_image_list")
    @Expose
    public List<CoverImage> coverImageList; //文章缩略图相关信息

    @SerializedName("abstract")
    @Expose
    public String abstractInfo;     //摘要

    @SerializedName("video_id")
    @Expose
    public String vid;              //视频ID

    @SerializedName("user_info")
    @Expose
    public UserInfo userInfo;

    public static class UserInfo {
        @SerializedName("user_id")
        @Expose
        public long userId;

        /**
         * Starts as an empty string, so when Gson builds the object through its no-argument
         * constructor and the key is absent, the name reads as empty rather than null.
         */
        @SerializedName("name")
        @Expose
        public String userName = "";

        @SerializedName("avatar_url")
        @Expose
        public String userAvatarUrl = "";

        @SerializedName("follower_count")
        @Expose
        public long followerCount;

        @SerializedName("verified_content")
        @Expose
        public String mVerifiedContent;

    }
}
