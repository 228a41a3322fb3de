/*
 * Mutable settings holder that is filled only through its nested Builder. newBuilder() returns a
 * fresh Builder, and the chained calls record values. build() then copies every Builder field into
 * a new instance through the public setters. Unless overridden, the evil-method threshold is 1000
 * ms, all flags are false and the collector config is null. The setters stay public, so a built
 * instance can still be changed later.
 */
package com.bytedance.perf.monitor.config;

import com.bytedance.perf.collector.CollectorConfig;

public class BlockInitConfig {
    private CollectorConfig collectorConfig;

    private long evilMethodThresholdMs;
    private boolean reportEvilMethodSwitch;
    private boolean limitEvilMethodDepth;

    private boolean binderMonitor;

    public static Builder newBuilder() {
        return new BlockInitConfig.Builder();
    }

    public CollectorConfig getCollectorConfig() {
        return collectorConfig;
    }

    public long getEvilMethodThresholdMs() {
        return evilMethodThresholdMs;
    }

    public boolean isBinderMonitor() {
        return binderMonitor;
    }

    public boolean isLimitEvilMethodDepth() {
        return limitEvilMethodDepth;
    }

    public boolean isReportEvilMethodSwitch() {
        return reportEvilMethodSwitch;
    }

    public void setBinderMonitor(boolean binderMonitor) {
        this.binderMonitor = binderMonitor;
    }

    public void setCollectorConfig(CollectorConfig collectorConfig) {
        this.collectorConfig = collectorConfig;
    }

    public void setEvilMethodThresholdMs(long evilMethodThresholdMs) {
        this.evilMethodThresholdMs = evilMethodThresholdMs;
    }

    public void setLimitEvilMethodDepth(boolean limitEvilMethodDepth) {
        this.limitEvilMethodDepth = limitEvilMethodDepth;
    }

    public void setReportEvilMethodSwitch(boolean reportEvilMethodSwitch) {
        this.reportEvilMethodSwitch = reportEvilMethodSwitch;
    }

    public static final class Builder {
        private CollectorConfig collectorConfig;

        private boolean reportEvilMethodSwitch = false;
        /**
         * Used when evilMethodThresholdMs() is never called, so
         * newBuilder().build().getEvilMethodThresholdMs() returns 1000.
         */
        private long evilMethodThresholdMs = 1_000;
        private boolean limitEvilMethodDepth;

        private boolean binderMonitor;
        
        /**
         * Private, so a Builder can only be obtained from newBuilder().
         */
        private Builder() {
        }

        /**
         * Reads the Builder's current values at call time, so later Builder calls do not reach an
         * already built config. One Builder can therefore produce several independent configs.
         */
        public BlockInitConfig build() {
            BlockInitConfig blockConfig = new BlockInitConfig();

            blockConfig.setReportEvilMethodSwitch(reportEvilMethodSwitch);
            blockConfig.setEvilMethodThresholdMs(evilMethodThresholdMs);
            blockConfig.setLimitEvilMethodDepth(limitEvilMethodDepth);
            blockConfig.setBinderMonitor(binderMonitor);
            blockConfig.setCollectorConfig(collectorConfig);

            return blockConfig;
        }

        /**
         * Each chained method returns this, and a later call for the same setting overwrites an
         * earlier one.
         */
        public Builder collectorConfig(CollectorConfig collectorConfig) {
            this.collectorConfig = collectorConfig;
            return this;
        }

        public Builder evilMethodThresholdMs(long evilMethodThresholdMs) {
            this.evilMethodThresholdMs = evilMethodThresholdMs;
            return this;
        }

        public Builder limitEvilMethodDepth(boolean limitEvilMethodDepth) {
            this.limitEvilMethodDepth = limitEvilMethodDepth;
            return this;
        }

        public Builder reportEvilMethodSwitch(boolean reportEvilMethodSwitch) {
            this.reportEvilMethodSwitch = reportEvilMethodSwitch;
            return this;
        }
        
        public Builder withBinderMonitor(boolean binderMonitor) {
            this.binderMonitor = binderMonitor;
            return this;
        }
    }
}
