/*
 * Gson wrapper whose "data" JSON array becomes a list of ReportFeedback entries; the list stays
 * null when the field is absent.
 */
package com.ss.android.ugc.aweme.report.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ReportFeedBackList {

    @SerializedName("data")
    List<ReportFeedback> data;

    public List<ReportFeedback> getData() {
        return data;
    }

    public void setData(List<ReportFeedback> data) {
        this.data = data;
    }
}
