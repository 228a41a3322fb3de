/*
 * Search entry whose "detail" object holds ids, a title, a duration, a photo, play and like
 * counts, author fields and a release time.
 */
package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XiGuaVideo extends Content {
    @Expose
    @SerializedName("detail")
    public Detail detail;

    public static class Detail {
        /**
         * Both ids are kept as Strings here, while DouYinMusic and DouYinVideo read "item_id" as a
         * long.
         */
        @Expose
        @SerializedName("item_id")
        public String id;
        @Expose
        @SerializedName("item_vid")
        public String videoId;
        /**
         * The title comes from "item_name" here, not from "item_text" as in the other video
         * entries.
         */
        @Expose
        @SerializedName("item_name")
        public String title;
        @Expose
        @SerializedName("item_duration")
        public long itemDuration;
        @Expose
        @SerializedName("item_photo")
        public String itemPhoto;
        @Expose
        @SerializedName("item_play_number")
        public long itemPlayNumber;
        @Expose
        @SerializedName("author_uid")
        public long authorUid;
        @Expose
        @SerializedName("author_name")
        public String authorName;
        @Expose
        @SerializedName("item_release_time")
        public long itemReleaseTime;
        /**
         * The like count is an int, unlike the long counts beside it.
         */
        @Expose
        @SerializedName("item_like_count")
        public int mLikeCount;

    }
}
