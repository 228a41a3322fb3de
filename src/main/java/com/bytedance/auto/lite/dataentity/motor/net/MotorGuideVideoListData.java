/*
 * Gson model of a guide video list response. A video is reached through dataList, then Data.info,
 * then Info.cardContent, then CardContent.videoList, and any link is null when the JSON omits it.
 * category_list pairs label text with a type code. toString writes the whole tree with a plain
 * Gson, which ignores @Expose.
 */
package com.bytedance.auto.lite.dataentity.motor.net;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MotorGuideVideoListData {

    @Expose
    @SerializedName(value = "data_list")
    public List<Data> dataList;

    @Expose
    @SerializedName(value = "category_list")
    public List<Category> categoryList;

    public static final class CardContent {

        /**
         * A type of its own, read separately from the type on the enclosing Data entry.
         */
        @Expose
        @SerializedName(value = "type")
        public int type;

        @Expose
        @SerializedName(value = "video_list")
        public List<MotorVideoData> videoList;
    }

    public static final class Info {

        @Expose
        @SerializedName(value = "title")
        public String title;

        @Expose
        @SerializedName(value = "card_content")
        public CardContent cardContent;
    }

    public static final class Data {

        /**
         * The same entry id arrives twice, once as a number here and once as a string under
         * unique_id_str.
         */
        @Expose
        @SerializedName(value = "unique_id")
        public long uniqueId;

        @Expose
        @SerializedName(value = "unique_id_str")
        public String uniqueIdStr;

        @Expose
        @SerializedName(value = "type")
        public int type;

        @Expose
        @SerializedName(value = "info")
        public Info info;
    }

    public static final class Category {

        @Expose
        @SerializedName(value = "text")
        public String text;

        @Expose
        @SerializedName(value = "type")
        public int type;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


}
