// Stand-in for the maker's socialbase downloader SDK (not served by any registry): the states a
// download goes through.
package com.ss.android.socialbase.downloader.constants;

public final class DownloadStatus {
    public static final int FAILED = -1;
    public static final int PAUSED = -2;
    public static final int SUCCESSED = -3;
    public static final int CANCELED = -4;
    public static final int PREPARE = 1;
    public static final int RUNNING = 4;

    private DownloadStatus() {
    }

    public static boolean isDownloading(int status) {
        return status == PREPARE || status == RUNNING;
    }
}
