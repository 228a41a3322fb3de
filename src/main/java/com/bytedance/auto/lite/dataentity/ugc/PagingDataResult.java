/*
 * One page of UGC items; the next_offset and next_cursor keys land in offset and cursor, which
 * hold the position reported for the next page.
 */
package com.bytedance.auto.lite.dataentity.ugc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagingDataResult {
    @SerializedName("has_more")
    @Expose
    public boolean hasMore;
    @SerializedName("next_offset")
    @Expose
    public long offset;
    @SerializedName("next_cursor")
    @Expose
    public long cursor;
    @SerializedName("list")
    @Expose
    public List<UgcContent> list;
}
