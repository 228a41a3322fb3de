// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// timer of the SDK's periodic uploads; a successful upload restarts it for its source.
package com.bytedance.bdlocation.service;

import android.content.Context;
import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UploadScheduleController {
    private static volatile UploadScheduleController instance;

    /** Per upload source, elapsedRealtime of its last successful upload. */
    private final Map<String, Long> lastUpload = new ConcurrentHashMap<>();

    private UploadScheduleController() {
    }

    public static UploadScheduleController getUploadScheduleController(Context context) {
        if (instance == null) {
            synchronized (UploadScheduleController.class) {
                if (instance == null) {
                    instance = new UploadScheduleController();
                }
            }
        }
        return instance;
    }

    /** Restarts the poll interval of uploadSource (null: uploads of no named source). */
    public void resetPollUploadSchedule(String uploadSource) {
        lastUpload.put(uploadSource == null ? "" : uploadSource, SystemClock.elapsedRealtime());
    }
}
