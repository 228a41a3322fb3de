package com.ss.android.ugc.aweme.music.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/**
 * The music of an item.
 */
public class MusicModel implements Serializable {
    @SerializedName("mid")
    private String mid;
    @SerializedName("title")
    private String musicName;
    @SerializedName("owner_id")
    private String ownerId;
    @SerializedName("cover_thumb")
    private UrlModel coverThumb;
    @SerializedName("body_dance_url")
    private String bodyDanceUrl;
    @SerializedName("offline_desc")
    private String offlineDesc;
    @SerializedName("is_original")
    private boolean originMusic;

    public String getMid() {
        return mid;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public UrlModel getCoverThumb() {
        return coverThumb;
    }

    public String getBodyDanceUrl() {
        return bodyDanceUrl;
    }

    public String getOfflineDesc() {
        return offlineDesc;
    }

    /** Whether the music is the author's own sound rather than a picked track. */
    public boolean isOriginMusic() {
        return originMusic;
    }
}
