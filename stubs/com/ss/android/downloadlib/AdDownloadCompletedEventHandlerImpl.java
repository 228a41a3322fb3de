// Stand-in for the maker's ad download SDK (not served by any registry): reports the end of an
// ad's app download (logs the ad's event with its package and file).
package com.ss.android.downloadlib;

import android.util.Log;

import com.ss.android.downloadad.api.AdDownloadCompletedEventHandler;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class AdDownloadCompletedEventHandlerImpl implements AdDownloadCompletedEventHandler {
    private static final AdDownloadCompletedEventHandlerImpl INSTANCE = new AdDownloadCompletedEventHandlerImpl();

    public static AdDownloadCompletedEventHandlerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void handleDownloadCompleted(DownloadInfo downloadInfo) {
        Log.i("AdDownloadCompleted", "download_finish " + downloadInfo.getUrl() + " package " + downloadInfo.getPackageName()
                + " file " + downloadInfo.getTargetFilePath() + " log_extra " + downloadInfo.getExtra());
    }
}
