// Stand-in for the maker's ad download SDK (not served by any registry): hears every download's
// events and logs them.
package com.ss.android.downloadlib.downloader;

import android.util.Log;

import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class InnerEventListenerImpl extends AbsDownloadListener {
    private static final String TAG = "DownloadEvent";

    @Override
    public void onStart(DownloadInfo info) {
        Log.d(TAG, "start " + info.getUrl());
    }

    @Override
    public void onPause(DownloadInfo info) {
        Log.d(TAG, "pause " + info.getUrl() + " at " + info.getCurBytes());
    }

    @Override
    public void onSuccessed(DownloadInfo info) {
        Log.d(TAG, "success " + info.getUrl() + " " + info.getTotalBytes() + " bytes");
    }

    @Override
    public void onFailed(DownloadInfo info, BaseException e) {
        Log.d(TAG, "fail " + info.getUrl() + ": " + e.getMessage());
    }
}
