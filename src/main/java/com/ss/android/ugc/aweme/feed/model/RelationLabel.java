/*
 * Holds the type and text of an item's relation label as Gson reads them from its JSON.
 */
package com.ss.android.ugc.aweme.feed.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * "Liked by a friend" style label shown on an item.
 */
public class RelationLabel implements Serializable {
    @SerializedName("type")
    private int type;
    @SerializedName("text")
    private String text;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    /**
     * Null or empty text makes the label invalid, whatever its type.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(text);
    }
}
