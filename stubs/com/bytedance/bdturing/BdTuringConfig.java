// Stand-in for the maker's captcha SDK (not served by any registry): the captcha's settings.
package com.bytedance.bdturing;

import android.content.Context;

public class BdTuringConfig {

    /** This stand-in's version, told to the settings server. */
    private static final String SDK_VERSION = "stand-in";

    private final String mAppId;
    private final String mAppName;
    private final String mAppVersion;
    private final String mLanguage;
    private final String mChannel;
    private String mDeviceId;
    private String mInstallId;
    private int mChallengeCode;

    private BdTuringConfig(Builder builder) {
        mAppId = builder.mAppId;
        mAppName = builder.mAppName;
        mAppVersion = builder.mAppVersion;
        mLanguage = builder.mLanguage;
        mChannel = builder.mChannel;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public void setInstallId(String installId) {
        mInstallId = installId;
    }

    /** The server's challenge (decision) code the next dialog answers. */
    public void setChallengeCode(int challengeCode) {
        mChallengeCode = challengeCode;
    }

    int getChallengeCode() {
        return mChallengeCode;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getInstallId() {
        return mInstallId;
    }

    /** No user is told to the captcha by this app. */
    public String getUserId() {
        return null;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public RegionType getRegionType() {
        return RegionType.CN;
    }

    /** The captcha service's region; the app serves the one. */
    public enum RegionType {
        CN("cn");

        private final String mName;

        RegionType(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    @Override
    public String toString() {
        return "BdTuringConfig{appId=" + mAppId + ", appName=" + mAppName + ", appVersion=" + mAppVersion
                + ", language=" + mLanguage + ", channel=" + mChannel + ", deviceId=" + mDeviceId
                + ", installId=" + mInstallId + ", challengeCode=" + mChallengeCode + "}";
    }

    public static class Builder {

        private String mAppId;
        private String mAppName;
        private String mAppVersion;
        private String mLanguage;
        private String mChannel;

        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder appName(String appName) {
            mAppName = appName;
            return this;
        }

        public Builder appVersion(String appVersion) {
            mAppVersion = appVersion;
            return this;
        }

        public Builder language(String language) {
            mLanguage = language;
            return this;
        }

        public Builder channel(String channel) {
            mChannel = channel;
            return this;
        }

        public BdTuringConfig build(Context context) {
            // The captcha needs no context of its own in this stand-in.
            return new BdTuringConfig(this);
        }
    }
}
