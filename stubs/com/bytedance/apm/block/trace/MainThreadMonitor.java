// Stand-in for the maker's APM SDK (not served by any registry): the main-thread block monitor: carries
// the uuid of the current block event and whether it was set up.
package com.bytedance.apm.block.trace;

public final class MainThreadMonitor {

    private static final MainThreadMonitor MONITOR = new MainThreadMonitor();

    private volatile boolean init;
    private volatile String uuid;

    private MainThreadMonitor() {
    }

    public static MainThreadMonitor getMonitor() {
        return MONITOR;
    }

    public boolean isInit() {
        return init;
    }

    public void init() {
        init = true;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
