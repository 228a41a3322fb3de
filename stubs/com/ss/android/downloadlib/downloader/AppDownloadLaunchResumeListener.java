// Stand-in for the maker's ad download SDK (not served by any registry): runs once the
// downloader's cache is in sync and resumes the app downloads that were paused when the app
// last stopped.
package com.ss.android.downloadlib.downloader;

import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class AppDownloadLaunchResumeListener implements Runnable {
    @Override
    public void run() {
        Downloader downloader = Downloader.getInstance(GlobalInfo.getContext());
        for (DownloadInfo info : downloader.getUnCompletedDownloadInfosWithMimeType(DownloadConstants.MIME_APK)) {
            if (info.getStatus() == DownloadStatus.PAUSED) {
                downloader.resume(info.getId());
            }
        }
    }
}
