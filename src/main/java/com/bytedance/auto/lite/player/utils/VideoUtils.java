/*
 * Converts video entities from user-generated content, short-video feeds, author pages, search
 * results, cinema albums and motor listings into the player's Video playlist entries, and joins a
 * Video with episode or video info into a playable VideoItem. The class holds no state. The type
 * field depends on the source: 0 for feed, author and search videos, 10 for motor items, 20 or 30
 * for cinema albums depending on how many eids they carry, and the caller's value for user
 * content. Several builders return a default Video for null or unmatched input rather than null.
 */
package com.bytedance.auto.lite.player.utils;

import android.text.TextUtils;

import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.auto.lite.dataentity.author.Detail;
import com.bytedance.auto.lite.dataentity.cinema.display.CinemaAlbumInfo;
import com.bytedance.auto.lite.dataentity.cinema.display.CinemaPrimaryItemInfo;
import com.bytedance.auto.lite.dataentity.cinema.omp.CinemaEpisodeData;
import com.bytedance.auto.lite.dataentity.motor.display.MotorVideoItemInfo;
import com.bytedance.auto.lite.dataentity.search.XiGuaVideo;
import com.bytedance.auto.lite.dataentity.shortvideo.Content;
import com.bytedance.auto.lite.dataentity.shortvideo.VideoInfo;
import com.bytedance.auto.lite.dataentity.ugc.UgcContent;
import com.bytedance.auto.lite.player.data.Video;
import com.bytedance.auto.lite.player.data.VideoItem;
import com.bytedance.common.utility.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoUtils {

    /**
     * There is no null check on ugcContent. Fields the source lacks (avatar, follower and comment
     * counts, verification) are set to fixed empty values.
     */
    public static Video buildUserVideo(UgcContent ugcContent, int type) {
        Video video = new Video();
        video.type = type;
        video.vid = ugcContent.vid;

        // The one-element list is appended to eidList, so any eids already present stay ahead of
        // the group id.
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(ugcContent.groupId);
        video.eidList.addAll(ids);//将groupId复用到eid
        video.title = ugcContent.name;
        video.duration = (int) ugcContent.duration;//这里存在long转为int
        video.publishTime = ugcContent.createTime;
        video.watchCount = ugcContent.watchCount;
        video.userName = ugcContent.authorName;
        video.userAvatarUrl = "";
        video.groupId = ugcContent.groupId;
        video.mAlbumId = ugcContent.albumId;
        video.userId = ugcContent.authorId;
        video.userVerified = false;
        video.followerCount = 0L;
        video.coverImage = ugcContent.image;
        video.diggCount = ugcContent.digCount;
        video.commentCount = 0L;
        return video;
    }

    /**
     * Null content returns a default Video, and author fields are copied only when user info is
     * present.
     */
    public static Video buildVideo(Content content) {
        Video playListItem = new Video();
        if (content != null) {

            playListItem.type = 0;

            playListItem.vid = content.getVideoId();
            playListItem.groupId = content.getGroup_id();
            playListItem.title = content.getTitle();
            playListItem.duration = content.getVideo_duration();
            playListItem.publishTime = content.getPublish_time();
            playListItem.watchCount = content.getVideo_watch_count();
            if (content.getUser_info() != null) {
                playListItem.userName = content.getUser_info().getName();
                playListItem.userAvatarUrl = content.getUser_info().getAvatar_url();
                playListItem.userId = content.getUser_info().getUser_id();
                playListItem.userVerified = content.getUser_info().isUser_verified();
                playListItem.followerCount = content.getUser_info().getFollower_count();
            }
            //封面优先取middleImage，否则取封面列表第一张
            if (content.middleImage != null && !TextUtils.isEmpty(content.middleImage.url)) {
                playListItem.coverImage = content.middleImage.url;
            } else if (content.getCover_image_list() != null && !content.getCover_image_list().isEmpty()) {
                // With no usable middle image and an empty or null list, coverImage stays at its
                // default.
                playListItem.coverImage = content.getCover_image_list().get(0).url;
            }
            playListItem.diggCount = content.getDigg_count();
            playListItem.commentCount = content.getComment_count();
        }
        return playListItem;
    }

    /**
     * The method reference resolves to buildVideo(Content) by element type, and null elements
     * become default entries.
     */
    public static List<Video> buildVideoByContent(List<Content> contentList) {
        return contentList.stream()
                .map(VideoUtils::buildVideo)
                .collect(Collectors.toList());
    }

    /**
     * This resolves to the search overload, so results that are not XiGuaVideo become default
     * Video entries and the list keeps its size.
     */
    public static List<Video> buildVideoBySearch(List<com.bytedance.auto.lite.dataentity.search.Content> searchVideoList) {
        return searchVideoList.stream()
                .map(VideoUtils::buildVideo)
                .collect(Collectors.toList());
    }

    /**
     * The group id comes from the episode, not from the video.
     */
    public static VideoItem buildVideoItem(Video video, CinemaEpisodeData cinemaEpisodeData) {
        VideoItem videoItem = new VideoItem();
        // The chain runs left to right, so if videoModel is not valid JSON the exception fires
        // after type, group id and title are set but before the model JSON and the favourite flag.
        // The item is still returned without those two.
        try {
            videoItem.setVideoType(video.type)
                    .setGroupId(cinemaEpisodeData.id)
                    .setTitle(video.title)
                    .setVideoModelJson(new JSONObject(cinemaEpisodeData.videoModel))
                    .setCollect(cinemaEpisodeData.favorite);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the vid is applied even when the JSON parse fails.
        if (cinemaEpisodeData.episodeInfo != null) {
            videoItem.setVid(cinemaEpisodeData.episodeInfo.vid);
        }
        return videoItem;
    }

    /**
     * Flattens the album lists of all items into one list in order, and a null item or one with no
     * albums adds nothing. For example, items holding 2 and 3 albums give 5 videos, each tagged
     * with recommendCategory.
     */
    public static List<Video> buildVideoList(List<CinemaPrimaryItemInfo> totalList, String recommendCategory) {
        List<Video> videos = new ArrayList<>();
        if (Lists.isEmpty(totalList)) {
            return videos;
        }
        for (CinemaPrimaryItemInfo itemInfo : totalList) {
            if (itemInfo != null && !Lists.isEmpty(itemInfo.albumList)) {
                for (CinemaAlbumInfo albumInfo : itemInfo.albumList) {
                    videos.add(buildVideo(albumInfo, recommendCategory));
                }
            }
        }
        return videos;
    }

    public static VideoItem buildVideoItem(Video video, VideoInfo videoInfo) {
        VideoItem videoItem = new VideoItem();
        // setVid and setVideoType run before the JSON parse, so a bad videoModel leaves only those
        // two set from this chain. The author and ugc blocks below still apply.
        try {
            videoItem.setVid(videoInfo.vid)
                    .setVideoType(video.type)
                    .setVideoModelJson(new JSONObject(videoInfo.videoModel))
                    .setGroupId(video.groupId)
                    .setTitle(video.title)
                    .setWatchCount(video.watchCount)
                    .setUserId(video.userId)
                    .setUserVerified(video.userVerified)
                    .setVideoCoverImg(video.coverImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (videoInfo.authorInfo != null) {
            videoItem.setUserName(videoInfo.authorInfo.name)
                    .setUserAvatarUrl(videoInfo.authorInfo.avatarUrl);
        }

        if (videoInfo.ugcInfo != null) {
            videoItem.setCollect(videoInfo.ugcInfo.isFavorite)
                    .setLike(videoInfo.ugcInfo.isLike)
                    .setAuthorFollow(videoInfo.ugcInfo.isFollowed);
        }

        return videoItem;
    }

    public static Video buildVideo(CinemaAlbumInfo albumInfo, String recommendCategory) {
        Video video = new Video();
        if (albumInfo != null) {
            video.recommendCategory = recommendCategory;
            video.title = albumInfo.title;
            video.duration = (long) albumInfo.duration;
            // The album id serves as both the album id and the group id.
            video.mAlbumId = video.groupId = albumInfo.albumId;
            video.coverImage = albumInfo.coverUrlHorizontal;
            if (albumInfo.eidList != null) {
                video.eidList.addAll(albumInfo.eidList);
            }
            // More than one eid gives type 30 and anything else gives 20: eids [a, b] yield 30,
            // while [a], an empty list or a null source list yield 20.
            video.type = video.eidList.size() > 1 ? 30 : 20;
            video.videoTag = albumInfo.tag;
            video.videoCelebrity = albumInfo.celebrity;
        }
        return video;
    }

    /**
     * Author fields need both video.userInfo and detail, and verification is true when
     * detail.userAuthInfo is non-empty.
     */
    public static Video buildVideo(com.bytedance.auto.lite.dataentity.author.Video video, Detail detail) {
        Video playListItem = new Video();
        if (video != null) {

            playListItem.type = 0;

            playListItem.vid = video.vid;
            playListItem.groupId = video.groupId;
            playListItem.title = video.title;
            // The duration string may carry a fraction and is truncated, so "95.6" becomes 95. An
            // unparsable value is logged and duration stays at its default.
            try {
                playListItem.duration = (long) Float.parseFloat(video.duration);
            } catch (NumberFormatException e) {
                LogUtils.e("VideoUtils", "video duration parse error." + video.duration);
            }
            playListItem.publishTime = video.publishTime;
            playListItem.watchCount = video.watchCount;
            if (video.userInfo != null && detail != null) {
                playListItem.userName = video.userInfo.userName;
                playListItem.userAvatarUrl = video.userInfo.userAvatarUrl;
                playListItem.userId = video.userInfo.userId;
                playListItem.userVerified = !TextUtils.isEmpty(detail.userAuthInfo);
                playListItem.followerCount = video.userInfo.followerCount;
            }

            if (video.coverImageList != null && !video.coverImageList.isEmpty()) {
                playListItem.coverImage = video.coverImageList.get(0).url;
            }

            playListItem.diggCount = video.diggCount;
            playListItem.commentCount = 0L;

        }
        return playListItem;
    }

    /**
     * A null argument fails instanceof as well, so only XiGuaVideo results are filled and others
     * return a default Video. Avatar, verification, follower count and comment count are set to
     * fixed empty values instead of being copied.
     */
    public static Video buildVideo(com.bytedance.auto.lite.dataentity.search.Content searchContent) {
        Video playListItem = new Video();
        if (searchContent instanceof XiGuaVideo) {

            playListItem.type = 0;

            XiGuaVideo xiGuaVideo = (XiGuaVideo) searchContent;
            playListItem.vid = xiGuaVideo.detail.videoId;
            try {
                playListItem.groupId = Long.valueOf(((XiGuaVideo) searchContent).detail.id);
            } catch (NumberFormatException e) {
                //id不是数字时groupId保持默认值
            }
            XiGuaVideo.Detail detail = xiGuaVideo.detail;
            playListItem.title = detail.title;

            playListItem.duration = detail.itemDuration;
            playListItem.publishTime = detail.itemReleaseTime;
            playListItem.watchCount = detail.itemPlayNumber;
            playListItem.userName = detail.authorName;
            playListItem.userAvatarUrl = "";
            playListItem.userId = detail.authorUid;
            playListItem.userVerified = false;
            playListItem.followerCount = 0L;
            playListItem.coverImage = detail.itemPhoto;
            playListItem.diggCount = detail.mLikeCount;
            playListItem.commentCount = 0L;
        }
        return playListItem;
    }


    /**
     * There is no null check on videoItemInfo. The item's url is used as the cover image, and type
     * is fixed to 10.
     */
    public static Video buildVideo(MotorVideoItemInfo videoItemInfo) {
        Video video = new Video();
        video.vid = videoItemInfo.vid;
        video.groupId = videoItemInfo.gid;
        video.title = videoItemInfo.title;
        video.coverImage = videoItemInfo.url;
        video.duration = videoItemInfo.duration;
        video.type = 10;
        return video;
    }
}
