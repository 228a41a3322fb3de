// Stand-in for the maker's ad download SDK (not served by any registry): the (deprecated)
// pre-download manager.
package com.ss.android.downloadlib;

public class PreDownloadMangerImpl implements com.ss.android.download.api.PreDownloadManager {
    private static final PreDownloadMangerImpl INSTANCE = new PreDownloadMangerImpl();

    public static PreDownloadMangerImpl getInstance() {
        return INSTANCE;
    }
}
