/*
 * Holds the audio tabs from a reply, each TabItem pairing a key string with a display name; list
 * stays null if the key is absent.
 */
package com.bytedance.auto.lite.dataentity.audio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudioTabItemList {
    @Expose
    @SerializedName("list")
    public List<TabItem> list;

    public static final class TabItem {
        @Expose
        @SerializedName("key")
        public String key;

        @Expose
        @SerializedName("name")
        public String name;
    }
}
