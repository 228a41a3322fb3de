// Stand-in for the maker's ad download SDK (not served by any registry): the event tags an ad
// download reports under (click tag, refer).
package com.ss.android.download.api.download;

public interface DownloadEventConfig {
    String getClickButtonTag();

    String getRefer();
}
