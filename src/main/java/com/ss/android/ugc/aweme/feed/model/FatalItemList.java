/*
 * Wraps the fatal_item_ids string list; the public field is null until parsed or set.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FatalItemList {

    @SerializedName("fatal_item_ids")
    public List<String> fatalItemIds;

    public FatalItemList() {
    }
}
