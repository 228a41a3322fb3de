package com.ss.android.ugc.aweme.feed.event;

/**
 * Hands a list to the adapters listening for it: type 1 replaces the adapter data.
 */
public class DataEvent {
    public final int type;
    public final java.util.List data;

    public DataEvent(int type, java.util.List data) {
        this.type = type;
        this.data = data;
    }
}
