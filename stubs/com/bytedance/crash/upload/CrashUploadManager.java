// Stand-in for the maker's crash SDK "Npth" (not served by any registry): sends crash reports. There
// is no crash server here: a report is handed to the APM stand-in's records (as "dart_crash") and
// logged, and counts as sent.
package com.bytedance.crash.upload;

import android.util.Log;

import com.bytedance.apm.ApmAgent;

import org.json.JSONObject;

public final class CrashUploadManager {

    private static final CrashUploadManager INSTANCE = new CrashUploadManager();

    private CrashUploadManager() {
    }

    public static CrashUploadManager getInstance() {
        return INSTANCE;
    }

    public boolean uploadDart(long time, JSONObject report) {
        if (report == null) {
            return false;
        }
        Log.i("CrashUploadManager", "dart crash at " + time + ": " + report);
        ApmAgent.monitorCommonLog("dart_crash", report);
        return true;
    }
}
