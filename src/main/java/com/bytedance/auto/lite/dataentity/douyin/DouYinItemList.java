/*
 * Gson model of a feed response: a status string and the DouYinItem list under feeds.
 */
package com.bytedance.auto.lite.dataentity.douyin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DouYinItemList {
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("feeds")
    @Expose
    public List<DouYinItem> feeds;
}
