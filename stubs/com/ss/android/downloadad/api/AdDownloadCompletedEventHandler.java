// Stand-in for the maker's ad download SDK (not served by any registry): handles the end of an
// ad's app download (reports it under the ad's id).
package com.ss.android.downloadad.api;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface AdDownloadCompletedEventHandler {
    void handleDownloadCompleted(DownloadInfo downloadInfo);
}
