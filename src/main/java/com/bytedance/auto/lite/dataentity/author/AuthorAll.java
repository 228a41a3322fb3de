/*
 * Gson model for one mixed entry in an author's feed, where the same object can describe a normal
 * video, a short video or an audio piece. Content.convertFromAuthorAll reads cellType to pick
 * which fields matter. Normal videos use videoDetailInfo, videoDuration and mUserInfo. Short
 * videos use mSortVideo, mAction and mUser. Audio uses mAudioDuration, readCount and middleImg.
 * The nested static classes mirror nested JSON objects and stay null when their key is absent.
 */
package com.bytedance.auto.lite.dataentity.author;

import com.bytedance.auto.lite.dataentity.CoverImage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthorAll {

    @SerializedName("cover_image_list")
    @Expose
    public List<CoverImage> coverImageList;

    @SerializedName("middle_image")
    @Expose
    public CoverImage middleImg;

    @SerializedName("has_video")
    @Expose
    public boolean hasVideo;            //是否有视频

    @SerializedName("title")
    @Expose
    public String title;                //文章标题

    @SerializedName("group_id")
    @Expose
    public long groupId;                //文章ID

    @SerializedName("publish_time")
    @Expose
    public long publishTime;            //发布时间

    @SerializedName("behot_time")
    @Expose
    public long behotTime;

    @SerializedName("digg_count")
    @Expose
    public long diggCount;              //点赞

    @SerializedName("article_type")
    @Expose
    public int articleType;

    /**
     * Only 0, 49 and 60 are mapped by Content.convertFromAuthorAll; any other value makes it
     * return null.
     */
    @SerializedName("cell_type")
    @Expose
    public int cellType;                //0是普通视频、49是 SortVideo、60是音频

    @SerializedName("video_duration")
    @Expose
    public String videoDuration;        //普通视频播放时长

    @SerializedName("read_count")
    @Expose
    public int readCount;               //阅读数量

    @SerializedName("video")
    @Expose
    public SortVideo mSortVideo;

    @SerializedName("action")
    @Expose
    public Action mAction;              //播放的详细信息

    @SerializedName("audio_duration")
    @Expose
    public String mAudioDuration;       //音频播放时长

    @SerializedName("video_detail_info")
    @Expose
    public VideoDetailInfo videoDetailInfo;

    /**
     * Short-video entries carry the author under user.info, while normal videos use the flat
     * user_info key below.
     */
    @SerializedName("user")
    @Expose
    public SortVideoUser mUser;

    @SerializedName("user_info")
    @Expose
    public Video.UserInfo mUserInfo;

    public static class VideoDetailInfo {

        @SerializedName("video_id")
        @Expose
        public String videoId;

        @SerializedName("video_watch_count")
        @Expose
        public int videoWatchCount;
    }

    public static class SortVideo {

        @SerializedName("video_id")
        @Expose
        public String mVideoId;

        @SerializedName("duration")
        @Expose
        public String mDuration;
    }

    public static class SortVideoUser {

        @SerializedName("info")
        @Expose
        public Video.UserInfo mSortVideoUserInfo;
    }

    /**
     * For short videos, Content copies mPlayCount into Video.watchCount and digCount into
     * Video.diggCount, in place of the top-level digg_count.
     */
    public static class Action {

        @SerializedName("play_count")
        @Expose
        public long mPlayCount;

        @SerializedName("digg_count")
        @Expose
        public long digCount;
    }
}
