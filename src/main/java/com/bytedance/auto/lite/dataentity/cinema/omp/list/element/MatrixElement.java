/*
 * Element subclass ElementDeserializer picks for type 12 with key navi_list, carrying a grid.
 */
package com.bytedance.auto.lite.dataentity.cinema.omp.list.element;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatrixElement extends Element {

    @Expose
    @SerializedName(value = "element_info")
    public MatrixElementInfo elementInfo;
}
