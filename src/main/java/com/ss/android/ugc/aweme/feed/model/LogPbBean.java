package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The log_pb block of a list answer: the impression id the events of its items carry.
 */
public class LogPbBean implements Serializable {
    @SerializedName("impr_id")
    private String imprId;

    public String getImprId() {
        return imprId;
    }
}
