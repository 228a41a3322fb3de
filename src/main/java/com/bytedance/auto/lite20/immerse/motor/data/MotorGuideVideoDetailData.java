/*
 * Gson model of a detail response: a list of entries whose Data base carries only an int type,
 * with Info as the base class for per-type payloads.
 */
package com.bytedance.auto.lite20.immerse.motor.data;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MotorGuideVideoDetailData {
    @SerializedName("data_list")
    @Expose
    public List<Data> dataList;

    @Override
    public final String toString() {
        // A plain Gson ignores @Expose, so every non-transient field is written; a new Gson is
        // built on each call.
        return new Gson().toJson(this);
    }

    public static class Data {
        @SerializedName("type")
        @Expose
        public int type;
    }

    public static class Info {
        @SerializedName("title")
        @Expose
        public String title;
    }
}
