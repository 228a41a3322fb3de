// Stand-in for the maker's ad download SDK (not served by any registry): hears that an app
// download has finished.
package com.ss.android.download.api.download.extend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadCompletedListener {
    void onDownloadFinished(DownloadInfo downloadInfo);
}
