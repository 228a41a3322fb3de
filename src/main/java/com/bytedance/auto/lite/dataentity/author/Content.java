/*
 * Wraps either an Audio or a Video under one type code so a single list can carry both kinds of
 * author item. Three static factories build it. One wraps an Audio, one wraps a Video with a 0/1
 * flag, and convertFromAuthorAll copies fields from a decoded AuthorAll into a new Audio or Video
 * chosen by its cellType. Each factory fills at most one of authorAudio and authorVideo, so
 * readers check type first.
 */
package com.bytedance.auto.lite.dataentity.author;

public class Content {

    /**
     * The audio and short-video codes match AuthorAll.cellType values 60 and 49, but short videos
     * built by convertFromAuthorAll get 149 instead.
     */
    public static final int AUTHOR_AUDIO = 60;
    public static final int AUTHOR_ALL = 1111;
    public static final int AUTHOR_SHORT_VIDEO_ALL = 149;
    public static final int AUTHOR_SHORT_VIDEO = 49;
    public static final int AUTHOR_VIDEO = 0;

    public Audio authorAudio;
    public Video authorVideo;
    public int type;


    public static Content convertFromAuthorAudio(Audio audio) {
        Content content = new Content();
        content.type = AUTHOR_AUDIO;
        content.authorAudio = audio;
        return content;
    }

    /**
     * Returns null for a cellType other than 0, 49 or 60, so callers must handle null.
     */
    public static Content convertFromAuthorAll(AuthorAll authorAll) {
        Content content = new Content();
        int cellType = authorAll.cellType;
        switch (cellType) {
            case 0:
                // 普通视频
                content.type = AUTHOR_VIDEO;
                // If videoDetailInfo is null, vid stays null and watchCount stays 0.
                Video video = new Video();
                video.title = authorAll.title;
                if (authorAll.videoDetailInfo != null) {
                    video.vid = authorAll.videoDetailInfo.videoId;
                    video.watchCount = authorAll.videoDetailInfo.videoWatchCount;
                }
                video.groupId = authorAll.groupId;
                video.duration = authorAll.videoDuration;
                video.publishTime = authorAll.publishTime;
                video.diggCount = authorAll.diggCount;
                video.coverImageList = authorAll.coverImageList;
                video.userInfo = authorAll.mUserInfo;
                if (video.userInfo != null) {
                    video.userInfo.followerCount = video.userInfo.followerCount;
                }
                content.authorVideo = video;
                break;

            case 60:
                // 音频
                content.type = AUTHOR_AUDIO;
                Audio audio = new Audio();
                audio.title = authorAll.title;
                // Audio stores the ID as text, so a groupId of 123 becomes "123"; watchCount takes
                // readCount.
                audio.groupId = String.valueOf(authorAll.groupId);
                audio.diggCount = authorAll.diggCount;
                audio.middleImg = authorAll.middleImg;
                audio.publishTime = authorAll.publishTime;
                audio.watchCount = authorAll.readCount;
                audio.duration = authorAll.mAudioDuration;
                content.authorAudio = audio;
                break;
            case 49:
                // Uses 149 rather than AUTHOR_SHORT_VIDEO, which convertFromAuthorVideo assigns
                // for flag 1.
                content.type = AUTHOR_SHORT_VIDEO_ALL;
                Video shortVideo = new Video();
                shortVideo.title = authorAll.title;
                shortVideo.groupId = authorAll.groupId;
                if (authorAll.mSortVideo != null) {
                    shortVideo.vid = authorAll.mSortVideo.mVideoId;
                    shortVideo.duration = authorAll.mSortVideo.mDuration;
                }
                if (authorAll.mAction != null) {
                    shortVideo.watchCount = authorAll.mAction.mPlayCount;
                    shortVideo.diggCount = authorAll.mAction.digCount;
                }
                if (authorAll.mUser != null) {
                    shortVideo.userInfo = authorAll.mUser.mSortVideoUserInfo;
                }
                shortVideo.coverImageList = authorAll.coverImageList;
                content.authorVideo = shortVideo;
                break;
            default:
                content = null;
                break;
        }
        return content;
    }


    /**
     * Flag 0 gives AUTHOR_VIDEO and 1 gives AUTHOR_SHORT_VIDEO; any other value leaves type at its
     * default 0, the same as AUTHOR_VIDEO.
     */
    public static Content convertFromAuthorVideo(Video video, int type) {
        Content content = new Content();
        if (type == 0) {
            content.type = AUTHOR_VIDEO;
        } else if (type == 1) {
            content.type = AUTHOR_SHORT_VIDEO;
        }
        content.authorVideo = video;
        return content;
    }

}
