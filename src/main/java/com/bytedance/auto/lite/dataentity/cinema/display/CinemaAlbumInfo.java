/*
 * Gson model for one album card in the cinema display lists, holding the titles, cover URLs, tags,
 * type and episode data of an album.
 */
package com.bytedance.auto.lite.dataentity.cinema.display;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CinemaAlbumInfo {

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("subtitle")
    @Expose
    public String subtitle;

    @SerializedName("cover_url_horizontal")
    @Expose
    public String coverUrlHorizontal;

    @SerializedName("cover_url_vertical")
    @Expose
    public String coverUrlVertical;

    /**
     * The album ID is a long here, while CinemaEpisodeData.EpisodeInfo and cinema Content hold an
     * album ID as a String.
     */
    @SerializedName("album_id")
    @Expose
    public long albumId;

    @SerializedName("tag")
    @Expose
    public String tag;

    @SerializedName("type")
    @Expose
    public int type;

    @SerializedName("celebrity")
    @Expose
    public String celebrity;

    @SerializedName("duration")
    @Expose
    public float duration;

    /**
     * 分集视频列表, 包含 VID 的视频列表请使用 {@link com.bytedance.auto.lite.dataentity.cinema.omp.CinemaEpisodeData.VideoInfo}
     */
    @SerializedName("eid_list")
    @Expose
    public List<Long> eidList;

    /**
     * 角标样式，如 `1080P` `杜比视界`
     */
    @SerializedName("LabelText")
    @Expose
    public String labelText;

    /**
     * 分集数量
     */
    @SerializedName("seqs_count")
    @Expose
    public int seqsCount;

    /**
     * A plain Gson instance ignores the Expose marks, so this writes every instance field as JSON
     * and leaves out null values.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
