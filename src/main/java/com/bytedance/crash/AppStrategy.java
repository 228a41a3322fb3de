/*
 * Holds an app's identity fields as a plain mutable value object: aid, channel, process name,
 * default report URL, and two pairs of version code and name. Each setter stores its argument as
 * given and returns this, so setters can be chained. A field that is never set stays null, or zero
 * for the int codes.
 */
package com.bytedance.crash;

class AppStrategy {
    private String mAid;
    private String mChannel;
    private String mDefaultReportUrl;
    private String mProcessName;
    /**
     * Kept apart from mVersionCode, and nothing here relates the two, so each must be set on its
     * own.
     */
    private int mUpdateVersionCode;
    private String mUpdateVersionName;
    private int mVersionCode;
    private String mVersionName;

    public AppStrategy() {
    }

    public String getAid() {
        return this.mAid;
    }

    public String getChannel() {
        return this.mChannel;
    }

    public String getDefaultReportUrl() {
        return this.mDefaultReportUrl;
    }

    public String getProcessName() {
        return this.mProcessName;
    }

    public int getUpdateVersionCode() {
        return this.mUpdateVersionCode;
    }

    public String getUpdateVersionName() {
        return this.mUpdateVersionName;
    }

    public int getVersionCode() {
        return this.mVersionCode;
    }

    public String getVersionName() {
        return this.mVersionName;
    }

    /**
     * There is no validation, so null or empty values are stored unchanged, and a later call
     * replaces the earlier value.
     */
    public AppStrategy setAid(String aid) {
        this.mAid = aid;
        return this;
    }

    public AppStrategy setChannel(String channel) {
        this.mChannel = channel;
        return this;
    }

    public AppStrategy setDefaultReportUrl(String defaultReportUrl) {
        this.mDefaultReportUrl = defaultReportUrl;
        return this;
    }

    public AppStrategy setProcessName(String processName) {
        this.mProcessName = processName;
        return this;
    }

    public AppStrategy setUpdateVersionCode(int updateVersionCode) {
        this.mUpdateVersionCode = updateVersionCode;
        return this;
    }

    public AppStrategy setUpdateVersionName(String updateVersionName) {
        this.mUpdateVersionName = updateVersionName;
        return this;
    }

    public AppStrategy setVersionCode(int versionCode) {
        this.mVersionCode = versionCode;
        return this;
    }

    public AppStrategy setVersionName(String versionName) {
        this.mVersionName = versionName;
        return this;
    }
}
