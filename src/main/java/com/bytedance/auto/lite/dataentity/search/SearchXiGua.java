/*
 * Holds one page of search results as a list whose declared element type is the base Content, plus
 * the "search_offset" number sent with them.
 */
package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchXiGua {

    @Expose
    @SerializedName("search_res")
    public List<Content> searchRes;


    /**
     * Stays 0 when the key is absent.
     */
    @Expose
    @SerializedName("search_offset")
    public int searchOffset;
}
