package com.bytedance.auto.lite.dataentity.audio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of an audio album (column): its articles, each a playable audio.
 */
public class AlbumContent {
    @SerializedName("article_list")
    @Expose
    public List<Article> articleList;

    public static class Article {
        @SerializedName("group_id")
        @Expose
        public String groupId;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("count")
        @Expose
        public int count;
        @SerializedName("create_time")
        @Expose
        public long createTime;
        @SerializedName("audio_duration")
        @Expose
        public int audioDuration;
        /** Not sent per article: copied in from the response's log_pb. */
        public LogPb logPb;
    }
}
