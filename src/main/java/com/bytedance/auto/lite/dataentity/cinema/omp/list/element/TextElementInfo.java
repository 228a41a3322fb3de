/*
 * Content of a text element: a single string stored under value.
 */
package com.bytedance.auto.lite.dataentity.cinema.omp.list.element;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextElementInfo {

    @Expose
    @SerializedName(value = "value")
    public String value;

}
