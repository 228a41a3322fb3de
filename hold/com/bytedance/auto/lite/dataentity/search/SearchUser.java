package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.u.a;
import com.google.gson.u.c;

public class SearchUser extends Content {


    @a
    @c("detail")
    public Detail detail;

    /**
     * userId comes from the id key, and image comes from avatar.
     */
    public static class Detail {

        @a
        @c("id")
        public long userId;

        @a
        @c("name")
        public String name;

        @a
        @c("avatar")
        public String image;

        @a
        @c("fans")
        public long fans;


        @a
        @c("is_following")
        public boolean followed;
    }
}
