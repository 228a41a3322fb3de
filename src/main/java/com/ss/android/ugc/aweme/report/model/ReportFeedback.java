/*
 * Gson model for one feedback entry, mapping the JSON keys "text", "reason_type" and "audit_type"
 * onto plain fields. The two int fields stay 0 when their keys are absent, and the setters store
 * values unchanged with no range check.
 */
package com.ss.android.ugc.aweme.report.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ReportFeedback {
    @SerializedName("text")
    private String text;
    @SerializedName("reason_type")
    private int reasonType;
    @SerializedName("audit_type")
    private int auditType;

    public int getAuditType() {
        return auditType;
    }

    public int getReasonType() {
        return reasonType;
    }

    public String getText() {
        return text;
    }

    public void setAuditType(int mAuditType) {
        this.auditType = mAuditType;
    }

    public void setReasonType(int mReasonType) {
        this.reasonType = mReasonType;
    }

    public void setText(String mText) {
        this.text = mText;
    }
}
