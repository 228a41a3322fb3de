/*
 * Gson model of one feed item with image and video URLs, width, height and a link_click value.
 * Equality and hash code use only link_click, so items sharing it are equal even when other fields
 * differ, and two items with null link_click are equal too.
 */
package com.bytedance.auto.lite.dataentity.douyin;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DouYinItem {
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("image_url")
    @Expose
    public String image_url;
    @SerializedName("height")
    @Expose
    public int height;
    @SerializedName("video_url")
    @Expose
    public String video_url;
    @SerializedName("width")
    @Expose
    public int width;
    @SerializedName("link_click")
    @Expose
    public String link_click;

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        // The exact class check means a subclass instance is never equal to a DouYinItem.
        if((obj == null) || (obj.getClass() != DouYinItem.class))
            return false;
        DouYinItem douYinItem = (DouYinItem) obj;
        return Objects.equal(link_click, douYinItem.link_click);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(link_click);
    }
}
