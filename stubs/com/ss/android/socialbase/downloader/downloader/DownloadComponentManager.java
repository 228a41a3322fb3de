// Stand-in for the maker's socialbase downloader SDK (not served by any registry): holds the
// listener that hears every download's events.
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;

public class DownloadComponentManager {
    static volatile AbsDownloadListener eventListener;

    public static void setDownloadEventListener(AbsDownloadListener listener) {
        eventListener = listener;
    }
}
