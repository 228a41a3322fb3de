/*
 * Gson model of a cinema list: a count and templates, each with a name and Element entries that
 * become subclasses only when ElementDeserializer is registered.
 */
package com.bytedance.auto.lite.dataentity.cinema.omp.list;

import com.bytedance.auto.lite.dataentity.cinema.omp.list.element.Element;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CinemaListData {

    @Expose
    @SerializedName(value = "count")
    public int count;

    @Expose
    @SerializedName(value = "list")
    public List<Template> list;

    public static final class Template {

        @Expose
        @SerializedName(value = "template")
        public String template;

        @Expose
        @SerializedName(value = "data")
        public List<Element> data;
    }

    @Override
    public String toString() {
        // A plain Gson ignores @Expose, so every field is written.
        return new Gson().toJson(this);
    }
}
