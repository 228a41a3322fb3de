/*
 * Single process-wide entry point to the ad download library. The first call to inst builds one
 * instance. It stores the context globally, starts the downloader singletons, registers the
 * listeners and interceptors they call back into, and schedules a delayed security init. Most
 * public methods then forward to the DownloadDispatcher or to other singletons. A few read
 * download state directly from Downloader or AppDownloader and turn stored DownloadInfo records
 * into DownloadModel objects through ModelManager. The instance also keeps a last-active timestamp
 * that callers refresh and read.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.download.api.DownloadConfigure;
import com.ss.android.download.api.PreDownloadManager;
import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.extend.DownloadCompletedListener;
import com.ss.android.downloadad.api.AdDownloadCompletedEventHandler;
import com.ss.android.downloadad.api.AdWebViewDownloadManager;
import com.ss.android.downloadad.api.model.NativeDownloadModel;
import com.ss.android.downloadlib.addownload.AdQuickAppManager;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.downloadlib.addownload.ReserveWifiStatusImpl;
import com.ss.android.downloadlib.addownload.dialog.AdDownloadDialogManager;
import com.ss.android.downloadlib.addownload.manager.DownloadInstallHelper;
import com.ss.android.downloadlib.addownload.model.DownloadInstallInfo;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.downloader.AppDownloadLaunchResumeListener;
import com.ss.android.downloadlib.downloader.InnerEventListenerImpl;
import com.ss.android.downloadlib.downloader.NewDownloadCompletedEventDispatcher;
import com.ss.android.downloadlib.downloader.NewDownloadDepend;
import com.ss.android.downloadlib.install.BeforeAppInstallInterceptorManager;
import com.ss.android.downloadlib.scheme.SchemeListHelper;
import com.ss.android.downloadlib.utils.AsyncTaskUtils;
import com.ss.android.downloadlib.utils.ToolUtils;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.appdownloader.util.SecurityUtils;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * core数据的"唯一出口"
 *当前没有对数据进行容错处理,app需要保证以下内容不为空
 * 1.{@link android.content.Context},广告点击的时候传入的context
 * 2.{@link DownloadModel},封装核心字段
 * 3.{@link DownloadEventConfig}封装核心字段
 */
public class TTDownloader {

    /**
     * Shared dispatcher singleton; action, bind, unbind, cancel, isStarted and the
     * completed-listener methods all delegate to it.
     */
    private final DownloadDispatcher mDownloadDispatcher;
    private final DownloadConfigure mDownloadConfigure;
    /**
     * Stays null until the first getPreDownloadManager call, then caches the fetched instance for
     * later calls.
     */
    private PreDownloadManager mPreDownloadManager;
    private AdWebViewDownloadManager mAdWebViewDownloadManager;
    private final AdDownloadCompletedEventHandler mAdDownloadCompletedEventHandler;

    /**
     * Declared volatile so the double-checked locking in inst publishes a fully constructed
     * instance to threads that skip the lock.
     */
    private volatile static TTDownloader sInstance;
    /**
     * Wall-clock milliseconds, set at construction and again on each updateLastActiveTimpstamp
     * call.
     */
    private long mLastActiveTimpstamp;

    /**
     * All library setup happens here, once, while inst holds the class lock; init runs before the
     * completed-event handler field is assigned.
     */
    private TTDownloader(Context context) {
        mLastActiveTimpstamp = System.currentTimeMillis();
        mDownloadDispatcher = DownloadDispatcher.getInstance();
        mDownloadConfigure = new DownloadConfigureImpl();
        init(context);
        mAdDownloadCompletedEventHandler = AdDownloadCompletedEventHandlerImpl.getInstance();
    }

    private DownloadDispatcher getDownloadDispatcher() {
        return mDownloadDispatcher;
    }

    private void init(Context context) {

        // Must come first, because the later steps read the context back through
        // GlobalInfo.getContext rather than using the parameter.
        GlobalInfo.setContext(context);

        // Creates the Downloader singleton for this context before AppDownloader is initialised on
        // top of it.
        Downloader.getInstance(GlobalInfo.getContext());

        ModelManager.getInstance().init();

        AppDownloader.getInstance().init(GlobalInfo.getContext(),
                "misc_config",
                new NewDownloadDepend(),
                new NewDownloadCompletedEventDispatcher(context),
                new BaseDownloadMonitorListener());

        // One listener object serves two roles: it receives launch-resume callbacks from
        // AppDownloader and cache-sync callbacks from Downloader.
        AppDownloadLaunchResumeListener appDownloadLaunchResumeListener = new AppDownloadLaunchResumeListener();

        AppDownloader.getInstance().setAppDownloadLaunchResumeListener(appDownloadLaunchResumeListener);
        Downloader.getInstance(context).registerDownloadCacheSyncListener(appDownloadLaunchResumeListener);

        AppDownloader.getInstance().setReserveWifiStatusListener(new ReserveWifiStatusImpl());

        // Fully qualified because the unqualified DownloadComponentManager used below resolves to
        // a different class in this package.
        com.ss.android.socialbase.downloader.downloader.DownloadComponentManager.setDownloadEventListener(new InnerEventListenerImpl());

        AppDownloader.getInstance().setBeforeAppInstallInterceptor(BeforeAppInstallInterceptorManager.getInstance());

        // SecurityUtils.init runs later on the scheduler instead of inside the constructor; the
        // delay argument is 5 * 1000.
        DownloadComponentManager.getInstance().submitScheduledTask(new Runnable() {
            @Override
            public void run() {
                SecurityUtils.init(GlobalInfo.getContext());
            }
        }, 5 * 1000);

    }

    /**
     * The unlocked check skips the lock once the instance exists, and the second check inside the
     * lock stops two racing first callers from both constructing. Only the context passed on the
     * very first call is used; contexts passed on later calls are ignored.
     */
    public static TTDownloader inst(Context context) {

        if (sInstance == null) {
            synchronized (TTDownloader.class) {
                if (sInstance == null) {
                    sInstance = new TTDownloader(context);
                }
            }
        }
        return sInstance;
    }

    public void action(final String url, final long model_id, final int function_id, DownloadEventConfig downloadEventConfig,
                       DownloadController downloadController) {
        getDownloadDispatcher().action(url, model_id, function_id, downloadEventConfig, downloadController);
    }

    public void addDownloadCompletedListener(final DownloadCompletedListener downloadCompletedListener) {
        getDownloadDispatcher().addDownloadCompletedListener(downloadCompletedListener);
    }

    public void bind(Context context, final int id, final DownloadStatusChangeListener downloadStatusChangeListener, final DownloadModel downloadModel) {
        getDownloadDispatcher().bind(context, id, downloadStatusChangeListener, downloadModel);
    }

    /**
     * Quick-app binding bypasses the dispatcher and goes straight to AdQuickAppManager.
     */
    public void bindQuickApp(final DownloadModel downloadModel, final DownloadEventConfig downloadEventConfig,
                             final Runnable launchRunnable) {
        AdQuickAppManager.getsInstance().bindQuickApp(downloadModel, downloadEventConfig, launchRunnable);
    }

    public void cancel(final String url, final boolean taskIsDelete) {
        getDownloadDispatcher().cancel(url, taskIsDelete);
    }

    /**
     * 清除下载数据
     */
    public void clearAllData() {
        DownloadComponentManager.getInstance().clearAllData();
    }

    public void destroy() {
        DownloadComponentManager.getInstance().destroyComponents();
    }

    public AdDownloadCompletedEventHandler getAdDownloadCompletedEventHandler() {
        return mAdDownloadCompletedEventHandler;
    }

    /**
     * Lazy, unsynchronized fetch of the WebView download manager, cached in the field so later
     * calls skip the lookup.
     */
    public AdWebViewDownloadManager getAdWebViewDownloadManager() {
        if (mAdWebViewDownloadManager == null) {
            mAdWebViewDownloadManager = AdWebViewDownloadManagerImpl.inst();
        }
        return mAdWebViewDownloadManager;
    }

    public DataProvider getDataProvider() {
        return DataProvider.getInstance();
    }

    public AdDownloadDialogManager getDialogManager() {
        return AdDownloadDialogManager.Instance();
    }

    public DownloadConfigure getDownloadConfigure() {
        return mDownloadConfigure;
    }

    /**
     * A null or empty url returns null without querying AppDownloader.
     */
    public DownloadInfo getDownloadInfo(final String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return AppDownloader.getInstance().getAppDownloadInfo(GlobalInfo.getContext(), url);
    }

    /**
     * With no extraTag, packageName is handed to the single-argument overload and is looked up as
     * a url through AppDownloader. With a tag, Downloader looks the record up by the name and tag
     * pair.
     */
    public DownloadInfo getDownloadInfo(final String packageName, final String extraTag) {
        DownloadInfo downloadInfo;
        if (TextUtils.isEmpty(extraTag)) {
            downloadInfo = this.getDownloadInfo(packageName);
        } else {
            downloadInfo = Downloader.getInstance(GlobalInfo.getContext()).getDownloadInfo(packageName, extraTag);
        }
        return downloadInfo;
    }

    /**
     * 查询下载的安装状态
     * @param downloadInstallInfos,根据{@link DownloadInstallInfo}查询Apk的安装状态
     * @param callback，异步回调
     */
    public void getDownloadInstallStatus(List<DownloadInstallInfo> downloadInstallInfos, DownloadInstallHelper.DownloadInstallCallback callback) {
        // Runs the helper through AsyncTaskUtils, so results reach the callback instead of coming
        // back from this method.
        DownloadInstallHelper task = new DownloadInstallHelper(downloadInstallInfos, callback);
        AsyncTaskUtils.executeAsyncTask(task);
    }

    public JSONObject getDownloadModelInfo() {
        JSONObject jsonObject = new JSONObject();

        // Free external bytes divided by 1024 give KB; for example, 2,147,483,648 bytes become
        // 2,097,152 KB.
        long availableSpace = ToolUtils.getExternalAvailableSpaceBytes(0) / 1024;

        // The threshold comes from download settings, and a missing key reads as 0, which disables
        // the early return.
        int threshold = GlobalInfo.getDownloadSettings().optInt("report_download_info_min_available_size", 0);
        //已设置阈值, 且剩余空间大于该阈值
        if (threshold > 0 && availableSpace / 1024 >= threshold) {
            return jsonObject;
        }

        try {
            jsonObject.putOpt("space_unoccupied", availableSpace);
            // space_cleanable is added only when a clean manager is registered; its last scan size
            // is likewise divided by 1024.
            if (GlobalInfo.getCleanManager() != null) {
                jsonObject.putOpt("space_cleanable", GlobalInfo.getCleanManager().getLastScanSpaceSize() / 1024);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 获取已暂停的下载
     */
    public List<DownloadModel> getDownloadPauseTask() {
        List<DownloadModel> downloadModels = new ArrayList<>();
        // Without a stored context, an empty list is returned instead of a Downloader being
        // created.
        if (GlobalInfo.getContext() == null) {
            return downloadModels;
        }
        Downloader downloader = Downloader.getInstance(GlobalInfo.getContext());
        // Only unfinished tasks with the APK mime type are read; the loop below keeps just the
        // PAUSED ones.
        List<DownloadInfo> uncompletedTask = downloader.getUnCompletedDownloadInfosWithMimeType(DownloadConstants.MIME_APK);
        if (uncompletedTask == null || uncompletedTask.size() == 0) {
            return downloadModels;
        }
        for (DownloadInfo downloadInfo : uncompletedTask) {
            if (DownloadStatus.PAUSED == downloadInfo.getStatus()) {
                NativeDownloadModel nativeDownloadModel = ModelManager.getInstance().getNativeModelByInfo(downloadInfo);
                // Infos with no stored native model are skipped, so the result can be shorter than
                // the number of paused tasks.
                if (nativeDownloadModel != null) {
                    downloadModels.add(nativeDownloadModel.generateDownloadModel());
                }
            }
        }
        return downloadModels;
    }

    /**
     * 获取正在下载中的任务(已经开始下载的)
     */
    public List<DownloadModel> getDownloadingTask() {
        List<DownloadModel> downloadModels = new ArrayList<>();

        Context context = GlobalInfo.getContext();

        if (context == null) {
            return downloadModels;
        }

        // Unlike the paused query, this one asks AppDownloader, and each returned info is still
        // filtered by DownloadStatus.isDownloading.
        List<DownloadInfo> downloadingTask = AppDownloader.getInstance().getDownloadingDownloadInfosWithMimeType(context);

        if (downloadingTask == null || downloadingTask.size() == 0) {
            return downloadModels;
        }

        for (DownloadInfo downloadInfo : downloadingTask) {
            if (DownloadStatus.isDownloading(downloadInfo.getStatus())) {
                NativeDownloadModel nativeDownloadModel = ModelManager.getInstance().getNativeModelByInfo(downloadInfo);
                if (nativeDownloadModel != null) {
                    downloadModels.add(nativeDownloadModel.generateDownloadModel());
                }
            }
        }

        return downloadModels;
    }


    public long getLastActiveTimpstamp() {
        return mLastActiveTimpstamp;
    }

    public OrderDownloader getOrderDownloader() {
        return OrderDownloader.getInstance();
    }

    /**
     * Deprecated getter that lazily caches the PreDownloadMangerImpl instance, following the same
     * pattern as getAdWebViewDownloadManager.
     */
    @Deprecated
    public PreDownloadManager getPreDownloadManager() {
        if (mPreDownloadManager == null) {
            mPreDownloadManager = PreDownloadMangerImpl.getInstance();
        }
        return mPreDownloadManager;
    }

    public String getSDKVersion() {
        return GlobalInfo.getSdkVersion();
    }

    public SchemeListHelper getSchemeListHelper() {
        return SchemeListHelper.inst();
    }

    public boolean isStarted(final String url) {
        return getDownloadDispatcher().isStarted(url);
    }

    public void removeDownloadCompletedListener(final DownloadCompletedListener downloadCompletedListener) {
        getDownloadDispatcher().removeDownloadCompletedListener(downloadCompletedListener);
    }

    public void unBindQuickApp(long metaId) {
        AdQuickAppManager.getsInstance().unBindQuickApp(metaId);
    }

    public void unbind(final String url, final int id) {
        getDownloadDispatcher().unbind(url, id);
    }

    /**
     * Only this method and the constructor change the timestamp; callers decide when the SDK
     * counts as active.
     */
    public void updateLastActiveTimpstamp() {
        mLastActiveTimpstamp = System.currentTimeMillis();
    }

    public void action(final String url, final long model_id, final int function_id, DownloadEventConfig downloadEventConfig,
                       DownloadController downloadController, DownloadModel downloadModel) {
        getDownloadDispatcher().action(url, model_id, function_id, downloadEventConfig, downloadController, downloadModel);
    }

    public void action(final String url, final long model_id, final int function_id, DownloadEventConfig downloadEventConfig,
                       DownloadController downloadController, OnItemClickListener onItemClickListener, final IDownloadButtonClickListener iDownloadButtonClickListener) {
        getDownloadDispatcher().action(url, model_id, function_id, downloadEventConfig, downloadController, onItemClickListener, iDownloadButtonClickListener);
    }

    public void bind(final int id, final DownloadStatusChangeListener downloadStatusChangeListener, final DownloadModel downloadModel) {
        // Passes a null context to the dispatcher, unlike the four-argument bind overload, which
        // forwards its context.
        getDownloadDispatcher().bind(null, id, downloadStatusChangeListener, downloadModel);
    }

    public void cancel(final String url) {
        getDownloadDispatcher().cancel(url);
    }

    @Deprecated
    public void action(final String url, final int function_id, final DownloadEventConfig downloadEventConfig) {
        // Fills in model id 0 and a null controller before delegating to the five-argument action.
        action(url, 0, function_id, downloadEventConfig, null);
    }

    public void action(final String url, final long model_id, final int function_id) {
        getDownloadDispatcher().action(url, model_id, function_id);
    }

}
