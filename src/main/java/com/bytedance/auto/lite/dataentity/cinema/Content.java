/*
 * Plain model for one cinema item or section in the UI, with no Gson annotations. viewType picks
 * among the layouts named by the three constants, and the Content lists let one item hold child
 * items, history, new items and banners of the same type.
 */
package com.bytedance.auto.lite.dataentity.cinema;

import com.bytedance.auto.lite.dataentity.cinema.display.CinemaAlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class Content {
    /**
     * 默认是0影视资讯内容
     * 1是推荐栏目
     * 2是电影
     */
    public static final int VIDEO_TYPE = 0;
    public static final int RECOMMEND_TYPE = 1;
    public static final int MOVIE_TYPE = 2;
    public String title;
    public String description;              //摘要
    public float duration;                  //视频播放时长
    public String imageUrl;
    public String vid;
    public int imgId;
    public int viewType = 0;//0-信息流 1-推荐栏目 2-电影
    public boolean isPositive = true;
    public int type;                //可空
    public CinemaAlbumInfo info;    //可空
    public String varietyTime;      //可空

    public List<Content> childContent;
    public String albumId;
    public ArrayList<String> series;
    public int seriesNum;
    public List<Content> history;
    public List<Content> newContent;
    public List<Content> banner;

    /**
     * Prints only title, description, duration, imageUrl and vid; the other fields and the nested
     * lists are left out.
     */
    @Override
    public String toString() {
        return "Content{" +
            "title='" + title + '\'' +
            ", description='" + description + '\'' +
            ", duration=" + duration +
            ", imageUrl='" + imageUrl + '\'' +
            ", vid='" + vid + '\'' +
            '}';
    }
}
