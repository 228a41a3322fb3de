// Stand-in for the maker's APM SDK (not served by any registry): what the launch trace collects
// and for how long.
package com.bytedance.apm.launch;

public final class LaunchInitConfig {

    private final boolean collectNetData;
    private final boolean collectPerfData;
    private final boolean collectTimingTrace;
    private final boolean collectDeviceInfo;
    private final long maxCollectTimeMs;

    private LaunchInitConfig(Builder b) {
        collectNetData = b.collectNetData;
        collectPerfData = b.collectPerfData;
        collectTimingTrace = b.collectTimingTrace;
        collectDeviceInfo = b.collectDeviceInfo;
        maxCollectTimeMs = b.maxCollectTimeMs;
    }

    /** A launch longer than this is not reported. */
    public long getMaxCollectTimeMs() {
        return maxCollectTimeMs;
    }

    @Override
    public String toString() {
        return "LaunchInitConfig{net=" + collectNetData + ", perf=" + collectPerfData + ", timing="
                + collectTimingTrace + ", device=" + collectDeviceInfo + ", maxMs=" + maxCollectTimeMs + '}';
    }

    public static final class Builder {
        private boolean collectNetData;
        private boolean collectPerfData;
        private boolean collectTimingTrace;
        private boolean collectDeviceInfo;
        private long maxCollectTimeMs = 10_000L;

        public Builder collectNetData() {
            collectNetData = true;
            return this;
        }

        public Builder collectPerfData() {
            collectPerfData = true;
            return this;
        }

        public Builder collectTimingTrace() {
            collectTimingTrace = true;
            return this;
        }

        public Builder collectDeviceInfo() {
            collectDeviceInfo = true;
            return this;
        }

        public Builder setMaxCollectTimeMs(long maxCollectTimeMs) {
            this.maxCollectTimeMs = maxCollectTimeMs;
            return this;
        }

        public LaunchInitConfig build() {
            return new LaunchInitConfig(this);
        }
    }
}
