// Stand-in for the maker's ad download SDK (not served by any registry): hands a finished app
// download to the ad's completed-event handler and to the completed listeners.
package com.ss.android.downloadlib.downloader;

import android.content.Context;

import com.ss.android.downloadlib.AdDownloadCompletedEventHandlerImpl;
import com.ss.android.downloadlib.DownloadDispatcher;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class NewDownloadCompletedEventDispatcher {
    public NewDownloadCompletedEventDispatcher(Context context) {
    }

    public void dispatch(DownloadInfo info) {
        AdDownloadCompletedEventHandlerImpl.getInstance().handleDownloadCompleted(info);
        DownloadDispatcher.getInstance().notifyDownloadCompleted(info);
    }
}
