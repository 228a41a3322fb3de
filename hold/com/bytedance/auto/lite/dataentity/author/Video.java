package com.bytedance.auto.lite.dataentity.author;

import com.bytedance.auto.lite.dataentity.CoverImage;
import com.google.gson.u.a;
import com.google.gson.u.c;

import java.util.List;

/**
 * Used for both regular and short videos. It is either parsed directly or built by
 * Content.convertFromAuthorAll.
 */
public class Video {

    @c("title")
    @a
    public String title;            //文章标题

    @c("group_id")
    @a
    public long groupId;            //文章ID

    @c("publish_time")
    @a
    public long publishTime;

    @c("behot_time")
    @a
    public long behotTime;

    /**
     * For short videos built from AuthorAll, this holds Action.mPlayCount rather than a watch
     * count.
     */
    @c("video_watch_count")
    @a
    public long watchCount;          //观看

    @c("video_duration")
    @a
    public String duration;         //视频播放时长

    @c("digg_count")
    @a
    public long diggCount;          //点赞

    @c("cover_image_list")
    @a
    public List<CoverImage> coverImageList; //文章缩略图相关信息

    @c("abstract")
    @a
    public String abstractInfo;     //摘要

    @c("video_id")
    @a
    public String vid;              //视频ID

    @c("user_info")
    @a
    public UserInfo userInfo;

    public static class UserInfo {
        @c("user_id")
        @a
        public long userId;

        /**
         * Starts as an empty string rather than null.
         */
        @c("name")
        @a
        public String userName = "";

        @c("avatar_url")
        @a
        public String userAvatarUrl = "";

        @c("follower_count")
        @a
        public long followerCount;

        @c("verified_content")
        @a
        public String mVerifiedContent;

    }
}
