/*
 * Base list element with the type code and key; ElementDeserializer returns it bare for unknown
 * pairs.
 */
package com.bytedance.auto.lite.dataentity.cinema.omp.list.element;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Element {

    @Expose
    @SerializedName(value = "element_type")
    public int elementType;

    @Expose
    @SerializedName(value = "element_key")
    public String elementKey;
}
