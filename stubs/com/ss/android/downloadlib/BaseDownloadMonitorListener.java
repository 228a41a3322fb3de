// Stand-in for the maker's ad download SDK (not served by any registry): the monitor that hears
// how app downloads end (logged).
package com.ss.android.downloadlib;

import android.util.Log;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class BaseDownloadMonitorListener {
    public void monitor(String event, DownloadInfo info) {
        Log.i("DownloadMonitor", event + " " + info.getUrl() + " " + info.getCurBytes() + "/" + info.getTotalBytes());
    }
}
