// Stand-in for the maker's socialbase downloader SDK (not served by any registry): the settings of
// one download (url, file, mime type, package, headers, listener); download() starts it and gives its id.
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.model.HttpHeader;

import java.util.ArrayList;
import java.util.List;

public class DownloadTask {
    private final Downloader downloader;
    String url;
    String name;
    String savePath;
    String mimeType;
    String packageName;
    String extra;
    AbsDownloadListener listener;
    final List<HttpHeader> headers = new ArrayList<>();

    DownloadTask(Downloader downloader) {
        this.downloader = downloader;
    }

    public DownloadTask url(String url) {
        this.url = url;
        return this;
    }

    public DownloadTask name(String name) {
        this.name = name;
        return this;
    }

    public DownloadTask savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadTask mimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public DownloadTask packageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public DownloadTask extra(String extra) {
        this.extra = extra;
        return this;
    }

    public DownloadTask extraHeaders(List<HttpHeader> headers) {
        if (headers != null) {
            this.headers.addAll(headers);
        }
        return this;
    }

    public DownloadTask subThreadListener(AbsDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public int download() {
        return downloader.start(this);
    }
}
