package com.bytedance.auto.lite.dataentity.cinema.display;

import com.google.gson.Gson;
import com.google.gson.u.a;
import com.google.gson.u.c;

import java.util.List;

/**
 * Album summary used in cinema lists and sections.
 */
public class CinemaAlbumInfo {

    @c("title")
    @a
    public String title;

    @c("subtitle")
    @a
    public String subtitle;

    @c("cover_url_horizontal")
    @a
    public String coverUrlHorizontal;

    @c("cover_url_vertical")
    @a
    public String coverUrlVertical;

    /**
     * albumId is a long here but a String in cinema Content and CinemaEpisodeData.EpisodeInfo, so
     * convert when passing it between them.
     */
    @c("album_id")
    @a
    public long albumId;

    @c("tag")
    @a
    public String tag;

    @c("type")
    @a
    public int type;

    @c("celebrity")
    @a
    public String celebrity;

    @c("duration")
    @a
    public float duration;

    /**
     * 分集视频列表, 包含 VID 的视频列表请使用 {@link com.bytedance.auto.lite.dataentity.cinema.omp.CinemaEpisodeData.VideoInfo}
     */
    @c("eid_list")
    @a
    public List<Long> eidList;

    /**
     * 角标样式，如 `1080P` `杜比视界`
     */
    @c("LabelText")
    @a
    public String labelText;

    /**
     * 分集数量
     */
    @c("seqs_count")
    @a
    public int seqsCount;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.t(this);
    }
}
