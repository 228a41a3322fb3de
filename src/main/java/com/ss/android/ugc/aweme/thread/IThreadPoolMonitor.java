package com.ss.android.ugc.aweme.thread;

import org.json.JSONObject;

/**
 * Receives the thread pools' reports; each kind is sent only while its need* answers true.
 */
public interface IThreadPoolMonitor {
    void monitorTaskBlocked(JSONObject object);

    void monitorTaskExecuteTimeOut(JSONObject object);

    void monitorTaskRejected(JSONObject object);

    void monitorTaskWaitTimeOut(JSONObject object);

    void monitorThreadPoolInfo(JSONObject object);

    boolean needMonitorTaskBlocked();

    boolean needMonitorTaskExecuteTimeOut();

    boolean needMonitorTaskRejected();

    boolean needMonitorTaskWaitTimeOut();

    boolean needMonitorThreadPoolInfo();
}
