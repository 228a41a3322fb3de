package com.bytedance.auto.lite.dataentity.author;

import com.bytedance.auto.lite.dataentity.CoverImage;
import com.google.gson.u.a;
import com.google.gson.u.c;

/**
 * Audio item in an author feed. groupId is a String here but a long in AuthorAll and Video, so
 * conversions must go through String.valueOf.
 */
public class Audio {

    @c("abstract")
    @a
    public String abstractInfo;         //摘要

    @c("title")
    @a
    public String title;                //文章标题

    @c("group_id")
    @a
    public String groupId;              //文章ID

    @c("middle_image")
    @a
    public CoverImage middleImg; //文章缩略图相关信息

    @c("publish_time")
    @a
    public long publishTime;

    @c("behot_time")
    @a
    public long behotTime;

    @c("digg_count")
    @a
    public long diggCount;              //点赞

    /**
     * When built by Content.convertFromAuthorAll, this holds AuthorAll.readCount.
     */
    @c("watch_count")
    @a
    public int watchCount;              //观看

    @c("duration")
    @a
    public String duration;              //音频播放时长
}
