package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.u.a;
import com.google.gson.u.c;

/**
 * Search result variant whose fields sit in a nested Detail, not on the result itself.
 */
public class DouYinMusic extends Content {


    @a
    @c("detail")
    public Detail detail;

    public static class Detail {

        /**
         * The code names differ from the keys: item_id feeds videoId here, and item_text feeds
         * title below.
         */
        @a
        @c("item_id")
        public long videoId;
        @a
        @c("author_name")
        public String authorName;
        @a
        @c("item_text")
        public String title;

        @a
        @c("item_duration")
        public long itemDuration;
        @a
        @c("item_photo")
        public String itemPhoto;
        @a
        @c("author_uid")
        public long authorUid;
        @a
        @c("item_used_count")
        public long itemUsedCount;

    }
}
