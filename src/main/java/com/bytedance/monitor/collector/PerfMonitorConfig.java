/*
 * Holds the process-monitor settings that ProcMonitor reads through IProcConfig: an off switch, a
 * buffer size and a collect interval. Instances come from Builder, whose defaults match the field
 * defaults here. needRefreshConfig compares this instance with a newer one to decide whether the
 * monitor must reload.
 */
package com.bytedance.monitor.collector;

public class PerfMonitorConfig implements ProcMonitor.IProcConfig {
    private boolean turnoff = false;

    private int procBufferSize = 200;

    private int procCollectInterval = 500;


    /**
     * Copies the builder's three values once, so later builder calls do not change this config.
     */
    public PerfMonitorConfig(Builder builder) {
        turnoff = builder.turnoff;
        procBufferSize = builder.procBufferSize;
        procCollectInterval = builder.procCollectInterval;
    }

    @Override
    public int getProcBufferSize() {
        return procBufferSize;
    }

    @Override
    public int getProcCollectInterval() {
        return procCollectInterval;
    }

    /**
     * Returns true only for the key "proc_monitor" when any of the three values differs. Every
     * other key gives false. Example: equal values except interval 500 against 1000 gives true. A
     * null key throws NullPointerException from the string switch.
     */
    public boolean needRefreshConfig(String s, PerfMonitorConfig newConfig) {
        switch (s) {
            case "proc_monitor":
                return newConfig.turnoff != turnoff ||
                        newConfig.procBufferSize != procBufferSize ||
                        newConfig.procCollectInterval != procCollectInterval;
            default:
                return false;
        }
    }

    /**
     * These setters change the values after build, so a later needRefreshConfig comparison uses
     * the changed values.
     */
    public void setProcBufferSize(int procBufferSize) {
        this.procBufferSize = procBufferSize;
    }

    public void setProcCollectInterval(int procCollectInterval) {
        this.procCollectInterval = procCollectInterval;
    }

    @Override
    public boolean turnoff() {
        return turnoff;
    }

    /**
     * With no setter calls, build() yields turnoff false, buffer size 200 and interval 500.
     */
    public static final class Builder {
        private boolean turnoff = false;
        private int procBufferSize = 200;
        private int procCollectInterval = 500;

        public Builder() {
        }

        public PerfMonitorConfig build() {
            return new PerfMonitorConfig(this);
        }

        public Builder procBufferSize(int procBufferSize) {
            this.procBufferSize = procBufferSize;
            return this;
        }

        public Builder procCollectInterval(int procCollectInterval) {
            this.procCollectInterval = procCollectInterval;
            return this;
        }

        public Builder turnoff(boolean turnOff) {
            this.turnoff = turnOff;
            return this;
        }
    }
}
