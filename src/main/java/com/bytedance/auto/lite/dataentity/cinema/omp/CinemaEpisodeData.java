/*
 * Gson model for one episode's playback data: an error code, episode info tying the episode to its
 * album and vid, token strings, a favorite flag and a video model string. isValid checks the error
 * code the same way CinemaAlbumData does.
 */
package com.bytedance.auto.lite.dataentity.cinema.omp;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CinemaEpisodeData {

    private static final String ERR_CODE_SUCCESS = "Success";

    @SerializedName("ErrCode")
    @Expose
    public String errCode;

    @SerializedName("Id")
    @Expose
    public long id;

    @SerializedName("EpisodeInfo")
    @Expose
    public EpisodeInfo episodeInfo;

    @SerializedName("VideoInfo")
    @Expose
    public VideoInfo videoInfo;

    /**
     * Decoded from HasFavorite; false when the key is absent.
     */
    @SerializedName("HasFavorite")
    @Expose
    public boolean favorite;

    @SerializedName("video_model")
    @Expose
    public String videoModel;

    public static final class EpisodeInfo {
        @SerializedName("EpisodeId")
        @Expose
        public long episodeId;

        @SerializedName("AlbumId")
        @Expose
        public String albumId;

        @SerializedName("Title")
        @Expose
        public String title;

        @SerializedName("Vid")
        @Expose
        public String vid;

        @SerializedName("Duration")
        @Expose
        public float duration;
    }

    /**
     * Holds the play, business and auth token strings next to the vid they belong to.
     */
    public static final class VideoInfo {
        @SerializedName("PlayAuthToken")
        @Expose
        public String playAuthToken;

        @SerializedName("BusinessToken")
        @Expose
        public String businessToken;

        @SerializedName("AuthToken")
        @Expose
        public String authToken;

        @SerializedName("Vid")
        @Expose
        public String vid;

        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    /**
     * Null-safe and case-sensitive: only the exact string Success gives true.
     */
    public boolean isValid() {
        return ERR_CODE_SUCCESS.equals(errCode);
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
