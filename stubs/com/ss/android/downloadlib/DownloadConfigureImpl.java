// Stand-in for the maker's ad download SDK (not served by any registry): the downloader's
// configuration (TTDownloader.getDownloadConfigure()).
package com.ss.android.downloadlib;

import com.ss.android.download.api.DownloadConfigure;

public class DownloadConfigureImpl implements DownloadConfigure {
}
