/*
 * Search entry whose "detail" object is read into the nested Detail class.
 */
package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DouYinMusic extends Content {


    @Expose
    @SerializedName("detail")
    public Detail detail;

    public static class Detail {

        /**
         * Named videoId but read from "item_id" and stored as a long, while XiGuaVideo keeps the
         * same key as a String.
         */
        @Expose
        @SerializedName("item_id")
        public long videoId;
        @Expose
        @SerializedName("author_name")
        public String authorName;
        @Expose
        @SerializedName("item_text")
        public String title;

        /**
         * Numeric fields like this one stay 0 when their key is missing from the JSON.
         */
        @Expose
        @SerializedName("item_duration")
        public long itemDuration;
        @Expose
        @SerializedName("item_photo")
        public String itemPhoto;
        @Expose
        @SerializedName("author_uid")
        public long authorUid;
        @Expose
        @SerializedName("item_used_count")
        public long itemUsedCount;

    }
}
