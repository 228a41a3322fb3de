/*
 * Immutable holder of a bitrate plus seconds, media type and cache time values, set once in the
 * constructor and exposed only through getters.
 */
package com.bytedance.vcloud.abrmodule;

public class ABRResultElement {
    /**
     * Long rather than int, so bitrates above Integer.MAX_VALUE fit.
     */
    private long bitrate;
    private int seconds;
    private int mediaType;
    private int cacheTime;

    public ABRResultElement(long bitrate, int seconds, int mediaType, int cacheTime) {
        this.bitrate = bitrate;
        this.seconds = seconds;
        this.mediaType = mediaType;
        this.cacheTime = cacheTime;
    }

    public long getBitrate() {
        return bitrate;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getSeconds() {
        return seconds;
    }
}
