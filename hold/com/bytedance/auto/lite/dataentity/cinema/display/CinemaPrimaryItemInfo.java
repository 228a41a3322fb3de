package com.bytedance.auto.lite.dataentity.cinema.display;

import com.google.gson.Gson;
import com.google.gson.u.a;
import com.google.gson.u.c;

import java.util.List;

/**
 * One titled group of albums. type should hold one of the TYPE_ constants, 0 to 3.
 */
public class CinemaPrimaryItemInfo {

    public static final int TYPE_LIST_TITLE = 0;

    public static final int TYPE_VIDEO_2_BIG = 1;

    public static final int TYPE_VIDEO_4_MIN = 2;

    public static final int TYPE_RECOMMEND = 3;

    @c("title")
    @a
    public String title;

    @c("album_list")
    @a
    public List<CinemaAlbumInfo> albumList;

    @c("type")
    @a
    public int type;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.t(this);
    }
}
