package com.bytedance.perf.collector;

import android.app.Application;
import android.util.Pair;

import com.bytedance.perf.collector.atrace.Atrace;
import com.bytedance.perf.collector.atrace.BinderTrace;
import com.bytedance.perf.perf.util.thread.ScheduledSingleThreadUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The collectors' manager. soLoaded tells whether the collectors' native library is loaded; the app
 * ships no such library, so the native collectors (atrace, binder) report nothing until it is.
 * It makes and starts the collectors a CollectorConfig enables (off the main thread), starts any
 * stopped one again when the settings are ready, hands them the monitor mode and gathers what they
 * collected.
 */
public final class MonitorManager {
    public static volatile boolean soLoaded;

    private static final MonitorManager INSTANCE = new MonitorManager();
    private final List<AbsMonitor> mMonitors = new CopyOnWriteArrayList<>();

    private MonitorManager() {
    }

    public static MonitorManager getInstance() {
        return INSTANCE;
    }

    public void initAndStartAsync(Application application, final CollectorConfig config) {
        if (config == null) {
            return;
        }
        ScheduledSingleThreadUtil.schedule(new Runnable() {
            @Override
            public void run() {
                if (config.isEnableAtrace()) {
                    mMonitors.add(new Atrace());
                }
                if (config.isEnableBinder()) {
                    mMonitors.add(new BinderTrace());
                }
                onReady();
            }
        });
    }

    /** The settings are ready: every collector runs. */
    public void onReady() {
        for (AbsMonitor monitor : mMonitors) {
            if (!monitor.isRunning()) {
                monitor.start();
            }
        }
    }

    /** Mode 0 (turned off) stops every collector; any other mode is handed to them. */
    public void refreshMonitorConfig(int mode) {
        for (AbsMonitor monitor : mMonitors) {
            if (mode == 0) {
                monitor.stop();
            } else {
                monitor.updateConfig(mode);
            }
        }
    }

    /** What each collector holds, under its type. */
    public JSONObject dumpInfos() {
        JSONObject infos = new JSONObject();
        for (AbsMonitor monitor : mMonitors) {
            Pair<String, ?> info = monitor.dumpInfo();
            if (info != null && info.first != null) {
                try {
                    infos.put(info.first, info.second);
                } catch (JSONException ignored) {
                    // non-finite number: left out
                }
            }
        }
        return infos;
    }
}
