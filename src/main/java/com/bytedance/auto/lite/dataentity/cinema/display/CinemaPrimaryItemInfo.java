/*
 * Gson model for one section of the cinema main page: a title, a type and the albums it shows.
 */
package com.bytedance.auto.lite.dataentity.cinema.display;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CinemaPrimaryItemInfo {

    /**
     * Named section types 0 to 3; the decoded type field is a plain int and is not checked against
     * them.
     */
    public static final int TYPE_LIST_TITLE = 0;

    public static final int TYPE_VIDEO_2_BIG = 1;

    public static final int TYPE_VIDEO_4_MIN = 2;

    public static final int TYPE_RECOMMEND = 3;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("album_list")
    @Expose
    public List<CinemaAlbumInfo> albumList;

    @SerializedName("type")
    @Expose
    public int type;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
