/*
 * Holds three audit flags that Gson reads from the risk_sink, vote and warn keys, each with a
 * getter and setter. A missing key leaves its flag false, the Java boolean default.
 */
package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AuditStatus implements Serializable {
    @SerializedName("risk_sink")
    boolean riskSink;

    @SerializedName("vote")
    boolean vote;

    @SerializedName("warn")
    boolean warn;

    public final boolean isRiskSink() {
        return this.riskSink;
    }

    public final boolean isVote() {
        return this.vote;
    }

    public final boolean isWarn() {
        return this.warn;
    }

    public final void setRiskSink(boolean riskSink) {
        this.riskSink = riskSink;
    }

    public final void setVote(boolean vote) {
        this.vote = vote;
    }

    public final void setWarn(boolean warn) {
        this.warn = warn;
    }
}
