/*
 * Gson model of a follow flag plus per-group like and favorite flags; all three are held as ints,
 * so callers compare against numbers rather than booleans.
 */
package com.bytedance.auto.lite.dataentity.ugc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UgcStatus {
    @Expose
    @SerializedName("groups_info")
    public List<UgcItem> ugcItemList;

    @Expose
    @SerializedName("has_followed")
    public int followed;

    public class UgcItem {

        @Expose
        @SerializedName("has_like")
        public int like;

        @Expose
        @SerializedName("has_favorite")
        public int favourite;
    }
}
