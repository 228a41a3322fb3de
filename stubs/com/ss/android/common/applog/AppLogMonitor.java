// Stand-in for the maker's applog SDK (not served by any registry): keeps the uploader the app
// hands over for applog health data (this stand-in sends none).
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.monitor.IMonitorUploader;

public final class AppLogMonitor {

    private static volatile IMonitorUploader sUploader;

    private AppLogMonitor() {
    }

    public static void initMonitor(Context context, IMonitorUploader uploader) {
        sUploader = uploader;
        Log.d("AppLogMonitor", "monitor uploader set: " + uploader);
    }
}
