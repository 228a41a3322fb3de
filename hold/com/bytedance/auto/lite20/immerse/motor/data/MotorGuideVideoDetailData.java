package com.bytedance.auto.lite20.immerse.motor.data;

import com.google.gson.Gson;
import com.google.gson.v.a_2;
import com.google.gson.v.c_2;

import java.util.List;

/**
 * Entries in dataList are typed only as Data, so each subclass's info field must be reached by
 * casting.
 */
public final class MotorGuideVideoDetailData {
    @c_2("data_list")
    @a_2
    public List<Data> dataList;

    @Override
    public final String toString() {
        // Builds a new Gson on every call.
        return new Gson().t(this);
    }

    public static class Data {
        @c_2("type")
        @a_2
        public int type;
    }

    public static class Info {
        @c_2("title")
        @a_2
        public String title;
    }
}
