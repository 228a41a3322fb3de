/*
 * Mutable video description assembled through chained setters, each assigning one field and
 * returning the same instance, e.g. new VideoItem().setVid(v).setTitle(t).setGroupId(42L). It is
 * not Parcelable; toString renders the fields as JSON with Gson.
 */
package com.bytedance.auto.lite.player.data;

import com.google.gson.Gson;

import org.json.JSONObject;

public class VideoItem {

    public long groupId;

    public boolean isLike;

    public long userId;

    public String userAvatarUrl;

    public String userName;

    public boolean userVerified;

    public boolean isCollect;

    public boolean isFollow;
    /** 视频mid **/
    public String vid;
    /** 视频封面 **/
    public String coverImg;
    /** 视频标题 **/
    public String title;

    public long watchCount;

    /**
     * Held as an org.json JSONObject, not a string; setVideoModelJson stores the reference it is
     * given.
     */
    public JSONObject videoModelData;

    public String motorAuthor;

    public String motorContent;

    public int videoType = 0;

    /**
     * seekPosition has no setter here, so it is assigned directly; it starts at 0, as does
     * videoType.
     */
    public int seekPosition = 0;

    /**
     * The setter names differ from the fields they touch: setAuthorFollow sets isFollow,
     * setCollect sets isCollect, setLike sets isLike, and setVideoCoverImg sets coverImg.
     */
    public VideoItem setAuthorFollow(boolean authorFollow) {
        isFollow = authorFollow;
        return this;
    }

    public VideoItem setCollect(boolean collect) {
        isCollect = collect;
        return this;
    }

    public VideoItem setGroupId(long groupId) {
        this.groupId = groupId;
        return this;
    }

    public VideoItem setLike(boolean like) {
        isLike = like;
        return this;
    }

    public VideoItem setMotorAuthor(String motorAuthor) {
        this.motorAuthor = motorAuthor;
        return this;
    }

    public VideoItem setMotorContent(String motorContent) {
        this.motorContent = motorContent;
        return this;
    }

    public VideoItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public VideoItem setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
        return this;
    }

    public VideoItem setUserId(long userId) {
        this.userId = userId;
        return this;
    }

    public VideoItem setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public VideoItem setUserVerified(boolean userVerified) {
        this.userVerified = userVerified;
        return this;
    }

    public VideoItem setVid(String vid) {
        this.vid = vid;
        return this;
    }

    public VideoItem setVideoCoverImg(String videoCoverImg) {
        this.coverImg = videoCoverImg;
        return this;
    }

    public VideoItem setVideoModelJson(JSONObject videoModelJson) {
        this.videoModelData = videoModelJson;
        return this;
    }

    public VideoItem setVideoType(int videoType) {
        this.videoType = videoType;
        return this;
    }

    public VideoItem setWatchCount(long watchCount) {
        this.watchCount = watchCount;
        return this;
    }

    /**
     * Creates a new Gson on each call and serializes this object's fields reflectively; with
     * Gson's defaults, null fields are left out of the output.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
