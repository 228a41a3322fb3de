/*
 * Holds a video detail reply: title, video_id, the video_model string and a float duration, plus
 * nested author and UGC state objects that stay null when their keys are absent.
 */
package com.bytedance.auto.lite.dataentity.shortvideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoInfo {
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("video_id")
    @Expose
    public String vid;
    @SerializedName("video_model")
    @Expose
    public String videoModel;
    @SerializedName("video_duration")
    @Expose
    public float duration;
    /** The older (1.5.8) program's video detail also carries the author and the user's UGC state. */
    @SerializedName("author_info")
    @Expose
    public AuthorInfo authorInfo;
    @SerializedName("ugc_info")
    @Expose
    public UgcInfo ugcInfo;

    /**
     * Nested author_info object holding the author's name and avatar_url.
     */
    public static class AuthorInfo {
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("avatar_url")
        @Expose
        public String avatarUrl;
    }

    /**
     * The ugc_info flags arrive as booleans, unlike the int follow fields in the author profile,
     * and read false when missing.
     */
    public static class UgcInfo {
        @SerializedName("is_favorite")
        @Expose
        public boolean isFavorite;
        @SerializedName("is_like")
        @Expose
        public boolean isLike;
        @SerializedName("is_followed")
        @Expose
        public boolean isFollowed;
    }
}
