/*
 * Gson-mapped pair of begin and end ints read from the JSON keys "begin" and "end". It is
 * Java-serializable and exposed only through getters.
 */
package com.ss.android.ugc.aweme.discover.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Position implements Serializable {

    @SerializedName("begin")
    int begin;

    @SerializedName("end")
    int end;

    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return end;
    }
}
