package com.ss.android.ugc.aweme.music.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import com.ss.android.ugc.aweme.discover.model.TextPosition;

import java.io.Serializable;
import java.util.List;

/**
 * A music as the music detail page shows it.
 */
public class Music implements Serializable {
    @SerializedName("mid")
    private String mid;
    @SerializedName("title")
    private String musicName;
    @SerializedName("author")
    private String authorName;
    @SerializedName("cover_thumb")
    private UrlModel coverThumb;
    @SerializedName("user_count")
    private int userCount;
    @SerializedName("is_original")
    private boolean originMusic;
    @SerializedName("duration")
    private int duration;
    /** Where a search keyword matches the name (search results only). */
    @SerializedName("position")
    private List<TextPosition> positions;

    public String getMid() {
        return mid;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public UrlModel getCoverThumb() {
        return coverThumb;
    }

    public int getUserCount() {
        return userCount;
    }

    public boolean isOriginMusic() {
        return originMusic;
    }

    public int getDuration() {
        return duration;
    }

    public List<TextPosition> getPositions() {
        return positions;
    }
}
