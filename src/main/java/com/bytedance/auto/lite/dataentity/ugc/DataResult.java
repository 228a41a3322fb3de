/*
 * Carries one page of a Gson-parsed feed: the content items, whether more exist, and the cursor
 * and offset to send for the next page.
 */
package com.bytedance.auto.lite.dataentity.ugc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataResult {

    @Expose
    @SerializedName("list")
    public List<UgcContent> list;

    @Expose
    @SerializedName("has_more")
    public boolean hasMore;

    @Expose
    @SerializedName("next_cursor")
    public long cursor;

    @Expose
    @SerializedName("next_offset")
    public long offset;
}
