/*
 * Gson model of a guide video detail response: data_list entries that carry only an integer type,
 * plus a nested Info holding a title. toString writes the object as JSON with a plain Gson, and
 * final keeps subclasses from changing that.
 */
package com.bytedance.auto.lite.dataentity.motor.net;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MotorGuideVideoDetailData {

    @Expose
    @SerializedName(value = "data_list")
    public List<Data> dataList;

    public static class Data {

        @Expose
        @SerializedName(value = "type")
        public int type;
    }


    public static class Info {

        @Expose
        @SerializedName(value = "title")
        public String title;
    }


    @Override
    public final String toString() {
        return new Gson().toJson(this);
    }
}
