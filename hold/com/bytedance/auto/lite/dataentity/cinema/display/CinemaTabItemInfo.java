package com.bytedance.auto.lite.dataentity.cinema.display;

import com.google.gson.Gson;
import com.google.gson.u.a;
import com.google.gson.u.c;

public class CinemaTabItemInfo {

    @c("name")
    @a
    public String name;

    @c("category")
    @a
    public String category;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.t(this);
    }

    public CinemaTabItemInfo(String name, String category) {
        this.name = name;
        this.category = category;
    }

    /**
     * Declaring the two-argument constructor removes the implicit default one. This keeps a
     * no-argument constructor for Gson and other callers.
     */
    public CinemaTabItemInfo() {
    }
}
