/*
 * Holds an item's server-side state as Gson reads it: whether comments are allowed, whether it is
 * deleted, and its private status, which setPrivateStatus can change locally.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server-side state of an item.
 */
public class AwemeStatus implements Serializable {
    /**
     * Starts true, so an answer without allow_comment leaves comments allowed.
     */
    @SerializedName("allow_comment")
    private boolean allowComment = true;
    @SerializedName("is_delete")
    private boolean delete;
    @SerializedName("private_status")
    private int privateStatus;

    public boolean isAllowComment() {
        return allowComment;
    }

    public boolean isDelete() {
        return delete;
    }

    public int getPrivateStatus() {
        return privateStatus;
    }

    public void setPrivateStatus(int privateStatus) {
        this.privateStatus = privateStatus;
    }
}
