// Stand-in for the maker's downloader SDK "iesdownload" (not served by any registry): the HTTP
// client the downloader fetches files with.
package com.ss.android.ugc.iesdownload.interfaces;

import java.util.HashMap;

public interface IDownloadClient {

    /** Starts fetching url with the extra request headers; the answer goes to callback. */
    void downloadFile(String url, HashMap<String, String> headers, IDownloadCallBack callback);
}
