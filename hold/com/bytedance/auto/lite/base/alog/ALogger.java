/*
 * Sets up the agile logger and registers a handler that collects its log files for a requested
 * time range. The anonymous c subclass keeps the last collected file list in alogList.
 * handleAlogData fills that list and getConsumerResult reads it, so the result always reflects the
 * most recent handleAlogData call. The handler is registered in every case, but ALog.init runs
 * only when initSdkImpl is false.
 */
package com.bytedance.auto.lite.base.alog;

import android.app.Application;

import com.ss.android.agilelogger.ALog;
import com.ss.android.agilelogger.ALogConfig;

import g.j.a.a;
import g.j.a.c.c;
import g.j.a.d.b;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ALogger {
    public static void initALog(Application app, boolean initSdkImpl) {
        // Caps the log directory at 2097152 bytes (2 MiB) and each log file at 524288 bytes (512
        // KiB).
        ALogConfig config = new ALogConfig.Builder(app.getApplicationContext())
                .setMaxDirSize(2097152)
                .setPerSize(524288)
                .build();
        a.u(new c() {
            private List<String> alogList;

            @Override
            public b getConsumerResult() {
                // Success needs a non-empty list. A list that is null or empty gives the failure
                // message, including a list that was never filled because handleAlogData was not
                // called or only got empty ranges.
                boolean isSuccess = alogList != null && alogList.size() > 0;
                return b.a(isSuccess, isSuccess ? "" : "alog file not get", null);
            }

            @Override
            public List<String> handleAlogData(long startSecond, long endSecond, JSONObject extra) {
                // An empty or reversed range (start >= end) skips collection and returns whatever
                // list the previous call left behind, which may be null.
                if (startSecond < endSecond) {
                    // Flushes buffered logs and forces a shard switch before listing files, then
                    // sleeps one second. An interrupt during the sleep only prints the trace, and
                    // collection goes on.
                    ALog.flush();
                    ALog.forceLogSharding();
                    try {
                        Thread.sleep(TimeUnit.SECONDS.toMillis(1));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    alogList = ALog.getALogFiles(startSecond, endSecond);
                }
                return alogList;
            }
        });
        if (!initSdkImpl) {
            ALog.init(config);
        }
    }
}
