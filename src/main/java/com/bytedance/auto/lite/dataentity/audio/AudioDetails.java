package com.bytedance.auto.lite.dataentity.audio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One audio's details: author, album column, monologue (the article text) and the user's
 * collect state.
 */
public class AudioDetails {
    @SerializedName("author")
    @Expose
    public AlbumDetails.Author author;
    @SerializedName("column")
    @Expose
    public AlbumDetails.Column column;
    @SerializedName("audio_monologue")
    @Expose
    public AudioMonologue audioMonologue;
    @SerializedName("article")
    @Expose
    public Article article;

    public static class AudioMonologue {
        @SerializedName("has_monologue")
        @Expose
        public boolean hasMonologue;
        @SerializedName("monologue_id")
        @Expose
        public String monologueId;
    }

    public static class Article {
        /** 1 when the user has collected the audio. */
        @SerializedName("is_collect")
        @Expose
        public int isCollect;
    }
}
