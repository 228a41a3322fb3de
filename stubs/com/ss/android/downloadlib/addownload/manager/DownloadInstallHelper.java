// Stand-in for the maker's ad download SDK (not served by any registry): queries the install
// status of apps in the background and hands the results to a callback on the main thread.
package com.ss.android.downloadlib.addownload.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.downloadlib.addownload.model.DownloadInstallInfo;

import java.util.List;

public class DownloadInstallHelper extends AsyncTask<Void, Void, List<DownloadInstallInfo>> {
    private final List<DownloadInstallInfo> infos;
    private final DownloadInstallCallback callback;

    public interface DownloadInstallCallback {
        void onInstallQueryComplete(List<DownloadInstallInfo> downloadInstallInfos);
    }

    public DownloadInstallHelper(List<DownloadInstallInfo> infos, DownloadInstallCallback callback) {
        this.infos = infos;
        this.callback = callback;
    }

    @Override
    protected List<DownloadInstallInfo> doInBackground(Void... voids) {
        Context context = GlobalInfo.getContext();
        for (DownloadInstallInfo info : infos) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(info.getAppPackageName(), 0);
            } catch (Exception ignored) {
                // not installed
            }
            if (packageInfo == null) {
                info.setInstallStatus(DownloadInstallInfo.DOWNLOAD_INSTALL_DEFAULT);
            } else if (TextUtils.isEmpty(info.getVersionName()) || info.getVersionName().equals(packageInfo.versionName)) {
                info.setInstallStatus(DownloadInstallInfo.DOWNLOAD_INSTALL_NORMAL);
            } else {
                info.setInstallStatus(DownloadInstallInfo.DOWNLOAD_INSTALL_UPGRADE);
            }
        }
        return infos;
    }

    @Override
    protected void onPostExecute(List<DownloadInstallInfo> result) {
        if (callback != null) {
            callback.onInstallQueryComplete(result);
        }
    }
}
