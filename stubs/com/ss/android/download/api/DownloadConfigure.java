// Stand-in for the maker's ad download SDK (not served by any registry): the configuration face
// of the downloader (TTDownloader.getDownloadConfigure()).
package com.ss.android.download.api;

public interface DownloadConfigure {
}
