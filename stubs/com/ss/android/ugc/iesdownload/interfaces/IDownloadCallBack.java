// Stand-in for the maker's downloader SDK "iesdownload" (not served by any registry): the
// callback of one file download, as CronetDownloadClient calls it.
package com.ss.android.ugc.iesdownload.interfaces;

import java.io.InputStream;

public interface IDownloadCallBack {

    /** The request failed, or the answer can't be used (bad status, no length). */
    void onFailure(Exception e);

    /**
     * The answer arrived: whether it succeeded, whether it is a redirect, its HTTP code, its
     * Content-Length, and the body to read (the callee reads and closes it).
     */
    void onResponse(boolean success, boolean redirect, int code, long contentLength, InputStream body);
}
