/*
 * Search entry whose "detail" object holds a title, a photo, a play count, ids, times, a duration
 * and author fields.
 */
package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TouTiaoAudio extends Content {

    @Expose
    @SerializedName("detail")
    public Detail detail;

    public static class Detail {

        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("photo")
        public String image;
        /**
         * Kept as an int here, while most counts in the other Detail classes are long.
         */
        @Expose
        @SerializedName("play_count")
        public int mPlayCount;
        @Expose
        @SerializedName("author_name")
        public String authorName;
        @Expose
        @SerializedName("id")
        public long id;

        @Expose
        @SerializedName("create_time")
        public long createTime;
        /**
         * Read from "gid" into groupId, separately from the "id" key above.
         */
        @Expose
        @SerializedName("gid")
        public long groupId;
        @Expose
        @SerializedName("duration")
        public int duration;
        /**
         * Kept as a String here, whereas the other Detail classes store author_uid as a long.
         */
        @Expose
        @SerializedName("author_uid")
        public String authorUid;

    }

}
