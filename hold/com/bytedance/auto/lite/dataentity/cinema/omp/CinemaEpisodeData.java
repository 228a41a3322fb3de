package com.bytedance.auto.lite.dataentity.cinema.omp;

import com.google.gson.Gson;
import com.google.gson.u.a;
import com.google.gson.u.c;

/**
 * Episode playback response. Check isValid() before reading episodeInfo or videoInfo.
 */
public final class CinemaEpisodeData {

    private static final String ERR_CODE_SUCCESS = "Success";

    @c("ErrCode")
    @a
    public String errCode;

    @c("Id")
    @a
    public long id;

    @c("EpisodeInfo")
    @a
    public EpisodeInfo episodeInfo;

    @c("VideoInfo")
    @a
    public VideoInfo videoInfo;

    @c("HasFavorite")
    @a
    public boolean favorite;

    @c("video_model")
    @a
    public String videoModel;

    public static final class EpisodeInfo {
        @c("EpisodeId")
        @a
        public long episodeId;

        /**
         * A String here but a long in CinemaAlbumInfo.albumId.
         */
        @c("AlbumId")
        @a
        public String albumId;

        @c("Title")
        @a
        public String title;

        @c("Vid")
        @a
        public String vid;

        @c("Duration")
        @a
        public float duration;
    }

    public static final class VideoInfo {
        @c("PlayAuthToken")
        @a
        public String playAuthToken;

        @c("BusinessToken")
        @a
        public String businessToken;

        @c("AuthToken")
        @a
        public String authToken;

        @c("Vid")
        @a
        public String vid;

        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.t(this);
        }
    }

    /**
     * The same "Success" check as CinemaAlbumData. A null errCode gives false.
     */
    public boolean isValid() {
        return ERR_CODE_SUCCESS.equals(errCode);
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.t(this);
    }
}
