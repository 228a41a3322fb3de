// Stand-in for the maker's APM SDK (not served by any registry): settings for Apm.start.
package com.bytedance.apm.config;

import com.bytedance.apm.core.IDynamicParams;
import com.bytedance.apm.listener.IApmLogListener;

public final class ApmStartConfig {

    private final int aid;
    private final String appVersion;
    private final String channel;
    private final String updateVersionCode;
    private final String deviceId;
    private final Object widget;
    private final IApmLogListener apmLogListener;
    private final IDynamicParams dynamicParams;
    private final boolean blockDetect;
    private final long blockThresholdMs;

    private ApmStartConfig(Builder b) {
        aid = b.aid;
        appVersion = b.appVersion;
        channel = b.channel;
        updateVersionCode = b.updateVersionCode;
        deviceId = b.deviceId;
        widget = b.widget;
        apmLogListener = b.apmLogListener;
        dynamicParams = b.dynamicParams;
        blockDetect = b.blockDetect;
        blockThresholdMs = b.blockThresholdMs;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getAid() {
        return aid;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getUpdateVersionCode() {
        return updateVersionCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public IApmLogListener getApmLogListener() {
        return apmLogListener;
    }

    public IDynamicParams getDynamicParams() {
        return dynamicParams;
    }

    @Override
    public String toString() {
        return "ApmStartConfig{aid=" + aid + ", appVersion=" + appVersion + ", channel=" + channel
                + ", updateVersionCode=" + updateVersionCode + ", deviceId=" + deviceId + ", widget=" + widget
                + ", blockDetect=" + blockDetect + ", blockThresholdMs=" + blockThresholdMs + '}';
    }

    public static final class Builder {
        private int aid;
        private String appVersion;
        private String channel;
        private String updateVersionCode;
        private String deviceId;
        private Object widget;
        private IApmLogListener apmLogListener;
        private IDynamicParams dynamicParams;
        private boolean blockDetect;
        private long blockThresholdMs;

        public Builder aid(int aid) {
            this.aid = aid;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder updateVersionCode(String updateVersionCode) {
            this.updateVersionCode = updateVersionCode;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /** A debug widget plugged into APM; kept, not shown by this stand-in. */
        public Builder widget(Object widget) {
            this.widget = widget;
            return this;
        }

        public Builder apmLogListener(IApmLogListener listener) {
            this.apmLogListener = listener;
            return this;
        }

        public Builder dynamicParams(IDynamicParams params) {
            this.dynamicParams = params;
            return this;
        }

        public Builder blockDetect(boolean blockDetect) {
            this.blockDetect = blockDetect;
            return this;
        }

        public Builder blockThresholdMs(long thresholdMs) {
            this.blockThresholdMs = thresholdMs;
            return this;
        }

        public ApmStartConfig build() {
            return new ApmStartConfig(this);
        }
    }
}
