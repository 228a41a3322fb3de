// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): how
// to locate: mode, interval (0 for one fix), accuracy, cache age and timeout, the caller's timestamp,
// indoor, and the session's trace (shared by copies).
package com.bytedance.bdlocation.client;

import com.bytedance.bdlocation.trace.LocateTrace;

public class LocationOption {
    private int mode;
    private long interval;
    private int locateAccuracy;
    private long maxCacheTime;
    private long locationTimeOutMs;
    private String timeStamp;
    private boolean indoor;
    private LocateTrace trace = new LocateTrace();

    public LocationOption(LocationOption other) {
        mode = other.mode;
        interval = other.interval;
        locateAccuracy = other.locateAccuracy;
        maxCacheTime = other.maxCacheTime;
        locationTimeOutMs = other.locationTimeOutMs;
        timeStamp = other.timeStamp;
        indoor = other.indoor;
        trace = other.trace;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getLocateAccuracy() {
        return locateAccuracy;
    }

    public long getMaxCacheTime() {
        return maxCacheTime;
    }

    public void setMaxCacheTime(long maxCacheTime) {
        this.maxCacheTime = maxCacheTime;
    }

    public long getLocationTimeOutMs() {
        return locationTimeOutMs;
    }

    public void setLocationTimeOutMs(long locationTimeOutMs) {
        this.locationTimeOutMs = locationTimeOutMs;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setIndoor(boolean indoor) {
        this.indoor = indoor;
    }

    public LocateTrace getTrace() {
        return trace;
    }

    @Override
    public String toString() {
        return "LocationOption{mode=" + mode + ", interval=" + interval + ", accuracy=" + locateAccuracy
                + ", maxCacheTime=" + maxCacheTime + ", timeout=" + locationTimeOutMs + ", timeStamp="
                + timeStamp + ", indoor=" + indoor + "}";
    }
}
