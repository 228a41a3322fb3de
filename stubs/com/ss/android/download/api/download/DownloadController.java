// Stand-in for the maker's ad download SDK (not served by any registry): how a click on a
// download button behaves: link mode (1: open the app's deep link first when installed) and
// download mode (1: download without asking).
package com.ss.android.download.api.download;

public interface DownloadController {
    int getLinkMode();

    int getDownloadMode();
}
