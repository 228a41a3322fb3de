/*
 * Gson model read from a "message" JSON field; setStatusMessage writes that same field, and @Keep
 * stops shrinking from renaming it.
 */
package com.ss.android.ugc.aweme.report.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Report {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setStatusMessage(String statusMessage) {
        message = statusMessage;
    }
}
