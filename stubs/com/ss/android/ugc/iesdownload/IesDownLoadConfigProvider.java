// Stand-in for the maker's downloader SDK "iesdownload" (not served by any registry): where the
// app hands the downloader its HTTP client (IESHttpClientAdapter sets the Cronet one).
package com.ss.android.ugc.iesdownload;

import com.ss.android.ugc.iesdownload.interfaces.IDownloadClient;

public final class IesDownLoadConfigProvider {

    private static final IesDownLoadConfigProvider INSTANCE = new IesDownLoadConfigProvider();

    private volatile IDownloadClient downloadClient;

    private IesDownLoadConfigProvider() {
    }

    public static IesDownLoadConfigProvider getInstance() {
        return INSTANCE;
    }

    public void setDownloadClient(IDownloadClient client) {
        this.downloadClient = client;
    }

    /** The client set last, or null before the app set one. */
    public IDownloadClient getDownloadClient() {
        return downloadClient;
    }
}
