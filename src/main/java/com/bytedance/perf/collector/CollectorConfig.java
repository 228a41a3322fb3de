/*
 * Holds the collector switches, the atrace tag and the run mode, built through the nested Builder.
 * Callers chain Builder setters, then call build, which copies the values into a config read
 * through getters. Options left unset keep Java defaults: false for switches and zero for
 * atraceTag and runMode.
 */
package com.bytedance.perf.collector;

public class CollectorConfig {

    private boolean enableProc;
    private boolean enableAtrace;
    private boolean enableBinder;
    private boolean enableLooperMonitor;
    private long atraceTag;
    private int runMode;

    /**
     * Copies each value, so Builder calls made after build do not change an existing config.
     */
    public CollectorConfig(Builder builder) {
        this.enableProc = builder.enableProc;
        this.enableAtrace = builder.enableAtrace;
        this.enableBinder = builder.enableBinder;
        this.enableLooperMonitor = builder.enableLooperMonitor;
        atraceTag = builder.atraceTag;
        runMode = builder.runMode;
    }

    public long getAtraceTag() {
        return atraceTag;
    }

    public int getRunMode() {
        return runMode;
    }

    public boolean isEnableAtrace() {
        return enableAtrace;
    }

    public boolean isEnableBinder() {
        return enableBinder;
    }

    public boolean isEnableLooperMonitor() {
        return enableLooperMonitor;
    }

    public boolean isEnableProc() {
        return enableProc;
    }

    public static class Builder {

        private boolean enableProc;
        private boolean enableAtrace;
        private boolean enableBinder;
        private boolean enableLooperMonitor;
        private long atraceTag;
        private int runMode;

        public Builder enableProc(boolean enableProc) {
            this.enableProc = enableProc;
            return this;
        }

        public Builder enableAtrace(boolean enableAtrace) {
            this.enableAtrace = enableAtrace;
            return this;
        }

        public Builder enableBinder(boolean enableBinder) {
            this.enableBinder = enableBinder;
            return this;
        }

        public Builder enableLooperMonitor(boolean enableLooperMonitor) {
            this.enableLooperMonitor = enableLooperMonitor;
            return this;
        }

        public Builder atraceTag(long atraceTag) {
            this.atraceTag = atraceTag;
            return this;
        }

        public Builder runMode(int runMode) {
            this.runMode = runMode;
            return this;
        }

        /**
         * Each call creates a new config from the Builder's current values, so one Builder can
         * produce several configs.
         */
        public CollectorConfig build() {
            return new CollectorConfig(this);
        }
    }
}
