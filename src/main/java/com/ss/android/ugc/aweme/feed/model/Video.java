package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/**
 * The video of an item: its play addresses, covers and size.
 */
public class Video implements Serializable {
    @SerializedName("play_addr")
    private FeedItem playAddr;
    @SerializedName("play_addr_h264")
    private FeedItem playAddrH264;
    @SerializedName("cover")
    private UrlModel cover;
    @SerializedName("origin_cover")
    private UrlModel originCover;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("duration")
    private int duration;

    /** The address to play: the H.264 one when the server sent it, else the default one. */
    public FeedItem getProperPlayAddr() {
        return playAddrH264 != null ? playAddrH264 : playAddr;
    }

    public FeedItem getPlayAddrH() {
        return playAddrH264;
    }

    public FeedItem getPlayAddr() {
        return playAddr;
    }

    public UrlModel getCover() {
        return cover;
    }

    public UrlModel getOriginCover() {
        return originCover != null ? originCover : cover;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDuration() {
        return duration;
    }
}
