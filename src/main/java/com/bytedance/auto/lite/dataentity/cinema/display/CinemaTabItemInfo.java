/*
 * Name and category of one cinema tab, either decoded by Gson or built in code.
 */
package com.bytedance.auto.lite.dataentity.cinema.display;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CinemaTabItemInfo {

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("category")
    @Expose
    public String category;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public CinemaTabItemInfo(String name, String category) {
        this.name = name;
        this.category = category;
    }

    /**
     * No-argument constructor, so an instance can be created without passing a name or category.
     */
    public CinemaTabItemInfo() {
    }
}
