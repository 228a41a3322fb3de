// Stand-in for the maker's ad download SDK (not served by any registry): how a click on a
// download button behaves: its link mode (1: open the ad's deep link first when an app takes it).
package com.ss.android.download.api.download;

public interface DownloadController {
    int getLinkMode();
}
