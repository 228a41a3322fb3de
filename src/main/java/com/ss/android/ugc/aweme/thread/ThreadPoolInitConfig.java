package com.ss.android.ugc.aweme.thread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Global settings of the thread pools: debug mode (every rejection is reported) and the white
 * list of task-name keywords that are monitored. Empty and off unless built otherwise.
 */
public class ThreadPoolInitConfig {
    private final boolean debugMode;
    private final List<String> monitorWhiteList;

    private ThreadPoolInitConfig(boolean debugMode, List<String> monitorWhiteList) {
        this.debugMode = debugMode;
        this.monitorWhiteList = Collections.unmodifiableList(new ArrayList<>(monitorWhiteList));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public List<String> getMonitorWhiteList() {
        return monitorWhiteList;
    }

    public static final class Builder {
        private boolean debugMode;
        private final List<String> monitorWhiteList = new ArrayList<>();

        public ThreadPoolInitConfig build() {
            return new ThreadPoolInitConfig(debugMode, monitorWhiteList);
        }
    }
}
