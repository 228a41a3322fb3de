/*
 * Rows of nested Elements, each resolved again by ElementDeserializer when it is registered.
 */
package com.bytedance.auto.lite.dataentity.cinema.omp.list.element;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatrixElementInfo {

    @Expose
    @SerializedName(value = "value")
    public List<List<Element>> value;
}
