/*
 * Wraps a cached list of items of type T with the time and version it was stored under; both
 * default to 0 when absent.
 */
package com.bytedance.auto.lite.dataentity.shortvideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CachedContent<T> {
    @SerializedName("time")
    @Expose
    public long time = 0;
    @SerializedName("version")
    @Expose
    public int version = 0;
    @SerializedName("contents")
    @Expose
    public List<T> contents;
}
