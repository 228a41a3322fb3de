package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Where the searched keyword sits in a result's text: begin and end are character indexes, end
 * inclusive.
 */
public class TextPosition implements Serializable {
    @SerializedName("begin")
    private int begin;
    @SerializedName("end")
    private int end;

    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return end;
    }
}
