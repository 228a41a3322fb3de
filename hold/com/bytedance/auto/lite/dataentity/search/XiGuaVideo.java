package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.u.a;
import com.google.gson.u.c;

public class XiGuaVideo extends Content {
    @a
    @c("detail")
    public Detail detail;

    public static class Detail {
        /**
         * Unlike the DouYin variants, item_id is a String here, and the separate item_vid key
         * feeds videoId.
         */
        @a
        @c("item_id")
        public String id;
        @a
        @c("item_vid")
        public String videoId;
        @a
        @c("item_name")
        public String title;
        @a
        @c("item_duration")
        public long itemDuration;
        @a
        @c("item_photo")
        public String itemPhoto;
        @a
        @c("item_play_number")
        public long itemPlayNumber;
        @a
        @c("author_uid")
        public long authorUid;
        @a
        @c("author_name")
        public String authorName;
        @a
        @c("item_release_time")
        public long itemReleaseTime;
        @a
        @c("item_like_count")
        public int mLikeCount;

    }
}
