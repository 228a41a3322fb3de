/*
 * Search entry whose "detail" object fills the nested Detail class with ids, author fields, like
 * and comment counts, text, a photo and a like flag.
 */
package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DouYinVideo extends Content {
    @Expose
    @SerializedName("detail")
    public Detail detail;

    public static class Detail {

        @Expose
        @SerializedName("item_id")
        public long videoId;

        @Expose
        @SerializedName("author_uid")
        public long authorUid;
        @Expose
        @SerializedName("author_name")
        public String authorName;
        @Expose
        @SerializedName("author_avatar")
        public String authorAvatar;
        @Expose
        @SerializedName("item_like")
        public long itemLike;
        @Expose
        @SerializedName("item_comment")
        public long itemComment;
        /**
         * Read from "item_text" but kept as title, the same mapping DouYinMusic uses.
         */
        @Expose
        @SerializedName("item_text")
        public String title;
        @Expose
        @SerializedName("item_photo")
        public String itemPhoto;
        /**
         * Stays false when "user_is_like" is absent, because Gson leaves missing fields at their
         * defaults.
         */
        @Expose
        @SerializedName("user_is_like")
        public boolean userIsLike;

    }

}
