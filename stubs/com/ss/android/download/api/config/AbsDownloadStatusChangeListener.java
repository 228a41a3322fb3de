// Stand-in for the maker's ad download SDK (not served by any registry): a download status
// listener that a host may provide, with every callback optional.
package com.ss.android.download.api.config;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;

public abstract class AbsDownloadStatusChangeListener implements DownloadStatusChangeListener {
    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadStart(DownloadModel downloadModel, DownloadController controller) {
    }

    @Override
    public void onDownloadActive(DownloadShortInfo shortInfo, int percent) {
    }

    @Override
    public void onDownloadPaused(DownloadShortInfo shortInfo, int percent) {
    }

    @Override
    public void onDownloadFailed(DownloadShortInfo shortInfo) {
    }

    @Override
    public void onDownloadFinished(DownloadShortInfo shortInfo) {
    }

    @Override
    public void onInstalled(DownloadShortInfo shortInfo) {
    }
}
