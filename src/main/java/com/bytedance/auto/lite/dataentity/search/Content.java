/*
 * Base of the search result entries, holding only the "type" string that every subclass shares.
 */
package com.bytedance.auto.lite.dataentity.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {
    @Expose
    @SerializedName("type")
    public String type;
}
