/*
 * Gson model for one audio item of an author; Content wraps it as is, or builds one from an
 * AuthorAll whose cell type is 60.
 */
package com.bytedance.auto.lite.dataentity.author;

import com.bytedance.auto.lite.dataentity.CoverImage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Audio {

    @SerializedName("abstract")
    @Expose
    public String abstractInfo;         //摘要

    @SerializedName("title")
    @Expose
    public String title;                //文章标题

    /**
     * This is a String here, while AuthorAll and Video hold group_id as a long, so Content
     * converts it with String.valueOf.
     */
    @SerializedName("group_id")
    @Expose
    public String groupId;              //文章ID

    @SerializedName("middle_image")
    @Expose
    public CoverImage middleImg; //文章缩略图相关信息

    @SerializedName("publish_time")
    @Expose
    public long publishTime;

    @SerializedName("behot_time")
    @Expose
    public long behotTime;

    @SerializedName("digg_count")
    @Expose
    public long diggCount;              //点赞

    @SerializedName("watch_count")
    @Expose
    public int watchCount;              //观看

    @SerializedName("duration")
    @Expose
    public String duration;              //音频播放时长
}
