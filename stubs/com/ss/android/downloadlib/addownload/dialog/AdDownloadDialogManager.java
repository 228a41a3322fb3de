// Stand-in for the maker's ad download SDK (not served by any registry): the manager of the
// download dialogs (TTDownloader.getDialogManager()).
package com.ss.android.downloadlib.addownload.dialog;

public class AdDownloadDialogManager {
    private static final AdDownloadDialogManager INSTANCE = new AdDownloadDialogManager();

    public static AdDownloadDialogManager Instance() {
        return INSTANCE;
    }
}
