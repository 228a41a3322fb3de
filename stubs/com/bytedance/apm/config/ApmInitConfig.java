// Stand-in for the maker's APM SDK (not served by any registry): settings for Apm.init.
package com.bytedance.apm.config;

import com.bytedance.apm.launch.LaunchInitConfig;

public final class ApmInitConfig {

    private final LaunchInitConfig launchInitConfig;
    private final boolean reportEvilMethod;
    private final boolean fullFpsTracer;
    private final long evilMethodThresholdMs;

    private ApmInitConfig(Builder b) {
        launchInitConfig = b.launchInitConfig;
        reportEvilMethod = b.reportEvilMethod;
        fullFpsTracer = b.fullFpsTracer;
        evilMethodThresholdMs = b.evilMethodThresholdMs;
    }

    public static Builder builder() {
        return new Builder();
    }

    public LaunchInitConfig getLaunchInitConfig() {
        return launchInitConfig;
    }

    @Override
    public String toString() {
        return "ApmInitConfig{launch=" + launchInitConfig + ", evilMethod=" + reportEvilMethod
                + ", fullFps=" + fullFpsTracer + ", evilMethodMs=" + evilMethodThresholdMs + '}';
    }

    public static final class Builder {
        private LaunchInitConfig launchInitConfig;
        private boolean reportEvilMethod = true;
        private boolean fullFpsTracer;
        private long evilMethodThresholdMs;

        public Builder launchInitConfig(LaunchInitConfig config) {
            launchInitConfig = config;
            return this;
        }

        public Builder reportEvilMethodSwitch(boolean report) {
            reportEvilMethod = report;
            return this;
        }

        public Builder fullFpsTracer(boolean full) {
            fullFpsTracer = full;
            return this;
        }

        public Builder evilMethodThresholdMs(long thresholdMs) {
            evilMethodThresholdMs = thresholdMs;
            return this;
        }

        public ApmInitConfig build() {
            return new ApmInitConfig(this);
        }
    }
}
