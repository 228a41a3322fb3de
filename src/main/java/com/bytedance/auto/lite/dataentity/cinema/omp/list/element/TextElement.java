/*
 * Element subclass ElementDeserializer picks for types 1 and 2, carrying one text value.
 */
package com.bytedance.auto.lite.dataentity.cinema.omp.list.element;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextElement extends Element {

    @Expose
    @SerializedName(value = "element_info")
    public TextElementInfo elementInfo;
}
