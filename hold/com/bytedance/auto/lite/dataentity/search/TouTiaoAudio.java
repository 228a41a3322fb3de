package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.u.a;
import com.google.gson.u.c;

public class TouTiaoAudio extends Content {

    @a
    @c("detail")
    public Detail detail;

    public static class Detail {

        @a
        @c("title")
        public String title;
        @a
        @c("photo")
        public String image;
        @a
        @c("play_count")
        public int mPlayCount;
        @a
        @c("author_name")
        public String authorName;
        @a
        @c("id")
        public long id;

        @a
        @c("create_time")
        public long createTime;
        @a
        @c("gid")
        public long groupId;
        @a
        @c("duration")
        public int duration;
        /**
         * author_uid is a String here, while the DouYin and XiGua variants hold it as a long.
         */
        @a
        @c("author_uid")
        public String authorUid;

    }

}
