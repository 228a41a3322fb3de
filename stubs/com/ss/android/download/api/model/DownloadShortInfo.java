// Stand-in for the maker's ad download SDK (not served by any registry): a download's state in
// short: id, status, bytes so far and in all, file name.
package com.ss.android.download.api.model;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadShortInfo {
    public final long id;
    public final int status;
    public final long currentBytes;
    public final long totalBytes;
    public final String fileName;

    public DownloadShortInfo(long id, DownloadInfo info) {
        this.id = id;
        this.status = info == null ? 0 : info.getStatus();
        this.currentBytes = info == null ? 0 : info.getCurBytes();
        this.totalBytes = info == null ? 0 : info.getTotalBytes();
        this.fileName = info == null ? null : info.getTargetFilePath();
    }
}
