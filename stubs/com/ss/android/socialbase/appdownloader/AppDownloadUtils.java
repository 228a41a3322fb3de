// Stand-in for the maker's socialbase app-downloader SDK (not served by any registry): finishes an
// activity unless it is already finishing.
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;

public class AppDownloadUtils {
    public static void safeFinish(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
