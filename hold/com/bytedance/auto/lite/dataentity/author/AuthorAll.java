package com.bytedance.auto.lite.dataentity.author;

import com.bytedance.auto.lite.dataentity.CoverImage;
import com.google.gson.u.a;
import com.google.gson.u.c;

import java.util.List;

/**
 * One mixed author-feed entry. cellType decides which of the optional nested objects
 * Content.convertFromAuthorAll reads.
 */
public class AuthorAll {

    @c("cover_image_list")
    @a
    public List<CoverImage> coverImageList;

    @c("middle_image")
    @a
    public CoverImage middleImg;

    @c("has_video")
    @a
    public boolean hasVideo;            //是否有视频

    @c("title")
    @a
    public String title;                //文章标题

    @c("group_id")
    @a
    public long groupId;                //文章ID

    @c("publish_time")
    @a
    public long publishTime;            //发布时间

    @c("behot_time")
    @a
    public long behotTime;

    @c("digg_count")
    @a
    public long diggCount;              //点赞

    @c("article_type")
    @a
    public int articleType;

    /**
     * Only 0, 49 and 60 are converted. Any other value makes convertFromAuthorAll return null.
     */
    @c("cell_type")
    @a
    public int cellType;                //0是普通视频、49是 SortVideo、60是音频

    @c("video_duration")
    @a
    public String videoDuration;        //普通视频播放时长

    @c("read_count")
    @a
    public int readCount;               //阅读数量

    /**
     * Read only for cellType 49. If it is null, the short video's vid and duration stay unset.
     */
    @c("video")
    @a
    public SortVideo mSortVideo;

    @c("action")
    @a
    public Action mAction;              //播放的详细信息

    @c("audio_duration")
    @a
    public String mAudioDuration;       //音频播放时长

    /**
     * Read only for cellType 0. If it is null, the video's vid stays null and watchCount stays 0.
     */
    @c("video_detail_info")
    @a
    public VideoDetailInfo videoDetailInfo;

    @c("user")
    @a
    public SortVideoUser mUser;

    /**
     * For cellType 0, Video.userInfo is set to this same object, so changes show in both.
     */
    @c("user_info")
    @a
    public Video.UserInfo mUserInfo;

    public static class VideoDetailInfo {

        @c("video_id")
        @a
        public String videoId;

        @c("video_watch_count")
        @a
        public int videoWatchCount;
    }

    public static class SortVideo {

        @c("video_id")
        @a
        public String mVideoId;

        @c("duration")
        @a
        public String mDuration;
    }

    public static class SortVideoUser {

        @c("info")
        @a
        public Video.UserInfo mSortVideoUserInfo;
    }

    public static class Action {

        @c("play_count")
        @a
        public long mPlayCount;

        @c("digg_count")
        @a
        public long digCount;
    }
}
