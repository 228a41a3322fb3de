/*
 * Content of an album list element: the albums as AlbumData under value.
 */
package com.bytedance.auto.lite.dataentity.cinema.omp.list.element;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumListElementInfo {

    @Expose
    @SerializedName(value = "value")
    public List<AlbumData> value;
}
