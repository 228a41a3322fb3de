/*
 * Gson model of an audio album's header, with author and column each read from a nested JSON
 * object under the key named by @SerializedName. @Expose keeps each field included when the Gson
 * instance excludes fields that lack that annotation. AudioDetails reuses both nested classes.
 */
package com.bytedance.auto.lite.dataentity.audio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An audio album's head: its author and its column (name, cover, description).
 */
public class AlbumDetails {
    /**
     * Null when the response has no author object.
     */
    @SerializedName("author")
    @Expose
    public Author author;
    @SerializedName("column")
    @Expose
    public Column column;

    /**
     * Also the author type of AudioDetails, so a change in keys here affects both responses.
     */
    public static class Author {
        @SerializedName("user_id")
        @Expose
        public String userId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("image")
        @Expose
        public String image;
        /** 1 when the user follows the author. */
        @SerializedName("is_followed")
        @Expose
        public int isFollowed;
    }

    /**
     * Also the column type of AudioDetails, so a change in keys here affects both responses.
     */
    public static class Column {
        @SerializedName("column_id")
        @Expose
        public String columnId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("image_url")
        @Expose
        public String imageUrl;
        @SerializedName("description")
        @Expose
        public String description;
    }
}
