// Stand-in for the maker's socialbase downloader SDK (not served by any registry): hears a
// download's start, progress, pause and end; subclasses pick their callbacks.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public abstract class AbsDownloadListener {
    public void onStart(DownloadInfo downloadInfo) {
    }

    public void onProgress(DownloadInfo downloadInfo) {
    }

    public void onPause(DownloadInfo downloadInfo) {
    }

    public void onSuccessed(DownloadInfo downloadInfo) {
    }

    public void onFailed(DownloadInfo downloadInfo, BaseException baseException) {
    }
}
