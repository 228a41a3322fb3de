// Stand-in for the maker's ad download SDK (not served by any registry): downloads started from
// an ad's web page, kept by ad id: start (with or without a confirm dialog), bind a status view,
// act on a click, unbind.
package com.ss.android.downloadad.api;

import android.content.Context;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;

public interface AdWebViewDownloadManager {
    boolean isDownloadInfoExisted(long adId);

    void action(long adId);

    void bind(Context context, long adId, String logExtra, DownloadStatusChangeListener listener, int hashCode);

    void unbind(long adId, int hashCode);

    boolean tryStartDownload(Context context, String userAgent, boolean noDialog, DownloadModel model,
            DownloadEventConfig eventConfig, DownloadController controller, DownloadStatusChangeListener listener,
            int hashCode);
}
