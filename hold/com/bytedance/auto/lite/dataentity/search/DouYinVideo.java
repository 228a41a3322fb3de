package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.u.a;
import com.google.gson.u.c;

/**
 * Search result variant; its Detail adds likes, comments, avatar and the viewer's own like flag.
 */
public class DouYinVideo extends Content {
    @a
    @c("detail")
    public Detail detail;

    public static class Detail {

        /**
         * As in DouYinMusic, item_id feeds videoId and is held as a long.
         */
        @a
        @c("item_id")
        public long videoId;

        @a
        @c("author_uid")
        public long authorUid;
        @a
        @c("author_name")
        public String authorName;
        @a
        @c("author_avatar")
        public String authorAvatar;
        @a
        @c("item_like")
        public long itemLike;
        @a
        @c("item_comment")
        public long itemComment;
        @a
        @c("item_text")
        public String title;
        @a
        @c("item_photo")
        public String itemPhoto;
        @a
        @c("user_is_like")
        public boolean userIsLike;

    }

}
