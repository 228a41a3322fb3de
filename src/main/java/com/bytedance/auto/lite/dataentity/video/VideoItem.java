/*
 * A mutable model of one video item: its ids, type, seek position, author, cover, title, watch
 * count, the like, follow and collect flags, motor text and a raw JSON video model. Each setter
 * stores one field and returns the same instance, so calls chain, as in new
 * VideoItem().setVid(v).setTitle(t). toString renders the whole object through Gson.
 */
package com.bytedance.auto.lite.dataentity.video;

import com.google.gson.Gson;

import org.json.JSONObject;

public class VideoItem {

    public long groupId;

    public String vid;

    public int videoType = 0;

    /**
     * Starts at 0 and has no setter, so callers assign it directly.
     */
    public int seekPosition = 0;

    public String userAvatarUrl;

    public String userName;

    public long userId;

    public boolean userVerified;

    public String coverImg;

    public String title;

    public long watchCount;

    public boolean isLike;

    public boolean isFollow;

    public boolean isCollect;

    public String motorContent;

    public String motorAuthor;

    public JSONObject videoModelData;

    /**
     * False by default; only setStopPlay or a direct write changes it.
     */
    public boolean isStopPlay = false;

    public VideoItem setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    public VideoItem setVid(String vid) {
        this.vid = vid;
        return this;
    }

    public VideoItem setVideoType(int videoType) {
        this.videoType = videoType;
        return this;
    }

    public VideoItem setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
        return this;
    }

    public VideoItem setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public VideoItem setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public VideoItem setUserVerified(boolean userVerified) {
        this.userVerified = userVerified;
        return this;
    }

    /**
     * Writes coverImg, despite the longer setter name.
     */
    public VideoItem setVideoCoverImg(String coverImg) {
        this.coverImg = coverImg;
        return this;
    }

    public VideoItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public VideoItem setWatchCount(long watchCount) {
        this.watchCount = watchCount;
        return this;
    }

    public VideoItem setLike(boolean like) {
        isLike = like;
        return this;
    }

    /**
     * Writes isFollow, which is the only follow flag the item keeps.
     */
    public VideoItem setAuthorFollow(boolean follow) {
        isFollow = follow;
        return this;
    }

    public VideoItem setCollect(boolean collect) {
        isCollect = collect;
        return this;
    }

    public VideoItem setMotorContent(String motorContent) {
        this.motorContent = motorContent;
        return this;
    }

    public VideoItem setMotorAuthor(String motorAuthor) {
        this.motorAuthor = motorAuthor;
        return this;
    }

    public VideoItem setVideoModelJson(JSONObject videoModelData) {
        this.videoModelData = videoModelData;
        return this;
    }

    public VideoItem setStopPlay(boolean isStopPlay) {
        this.isStopPlay = isStopPlay;
        return this;
    }

    @Override
    public String toString() {
        // Builds a new Gson on every call, which serializes each non-transient instance field by
        // reflection.
        return new Gson().toJson(this);
    }
}
