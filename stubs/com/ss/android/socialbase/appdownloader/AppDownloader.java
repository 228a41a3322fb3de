// Stand-in for the maker's socialbase app-downloader SDK (not served by any registry): the app
// (APK) layer over Downloader. It holds what the ad downloader registers (its depend, completed
// dispatcher, monitor, launch-resume, reserve-Wi-Fi and before-install listeners) and answers
// which app downloads exist or are running.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.util.Log;

import com.ss.android.downloadlib.BaseDownloadMonitorListener;
import com.ss.android.downloadlib.addownload.ReserveWifiStatusImpl;
import com.ss.android.downloadlib.downloader.NewDownloadCompletedEventDispatcher;
import com.ss.android.downloadlib.downloader.NewDownloadDepend;
import com.ss.android.downloadlib.install.BeforeAppInstallInterceptorManager;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class AppDownloader {
    private static final AppDownloader INSTANCE = new AppDownloader();

    private String notificationChannel;
    private NewDownloadDepend depend;
    private NewDownloadCompletedEventDispatcher completedEventDispatcher;
    private BaseDownloadMonitorListener monitorListener;
    private Runnable launchResumeListener;
    private ReserveWifiStatusImpl reserveWifiStatusListener;
    private BeforeAppInstallInterceptorManager beforeAppInstallInterceptor;

    public static AppDownloader getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String notificationChannel, NewDownloadDepend depend,
            NewDownloadCompletedEventDispatcher completedEventDispatcher, BaseDownloadMonitorListener monitorListener) {
        this.notificationChannel = notificationChannel;
        this.depend = depend;
        this.completedEventDispatcher = completedEventDispatcher;
        this.monitorListener = monitorListener;
        Log.d("AppDownloader", "init, notification channel " + notificationChannel);
    }

    public void setAppDownloadLaunchResumeListener(Runnable listener) {
        launchResumeListener = listener;
    }

    public void setReserveWifiStatusListener(ReserveWifiStatusImpl listener) {
        reserveWifiStatusListener = listener;
    }

    public void setBeforeAppInstallInterceptor(BeforeAppInstallInterceptorManager interceptor) {
        beforeAppInstallInterceptor = interceptor;
    }

    public NewDownloadDepend getDepend() {
        return depend;
    }

    public NewDownloadCompletedEventDispatcher getCompletedEventDispatcher() {
        return completedEventDispatcher;
    }

    public BaseDownloadMonitorListener getMonitorListener() {
        return monitorListener;
    }

    public DownloadInfo getAppDownloadInfo(Context context, String url) {
        return Downloader.getInstance(context).getDownloadInfo(url);
    }

    public List<DownloadInfo> getDownloadingDownloadInfosWithMimeType(Context context) {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : Downloader.getInstance(context).getUnCompletedDownloadInfosWithMimeType(DownloadConstants.MIME_APK)) {
            if (DownloadStatus.isDownloading(info.getStatus())) {
                result.add(info);
            }
        }
        return result;
    }
}
