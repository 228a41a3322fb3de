/*
 * Search entry whose "detail" object describes a user: an id, a name, an avatar, a fan count and
 * follow state.
 */
package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchUser extends Content {


    @Expose
    @SerializedName("detail")
    public Detail detail;

    public static class Detail {

        @Expose
        @SerializedName("id")
        public long userId;

        @Expose
        @SerializedName("name")
        public String name;

        /**
         * The "avatar" key is stored in the field named image.
         */
        @Expose
        @SerializedName("avatar")
        public String image;

        @Expose
        @SerializedName("fans")
        public long fans;


        /**
         * Stays false when "is_following" is missing.
         */
        @Expose
        @SerializedName("is_following")
        public boolean followed;
    }
}
