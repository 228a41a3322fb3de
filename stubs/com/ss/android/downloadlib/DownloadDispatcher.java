// Stand-in for the maker's ad download SDK (not served by any registry): the dispatcher behind
// TTDownloader. It binds status listeners (by key) to a model's download url and tells them the
// download's state at once and on every change (on the main thread); a click (action) starts the
// download, pauses or resumes it, opens the installer when it is done, or opens the app when it
// is installed; cancel stops and forgets it.
package com.ss.android.downloadlib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.extend.DownloadCompletedListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadDispatcher {
    private static final String TAG = "DownloadDispatcher";
    private static final DownloadDispatcher INSTANCE = new DownloadDispatcher();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Map<Integer, DownloadStatusChangeListener>> bindings = new ConcurrentHashMap<>();
    private final List<DownloadCompletedListener> completedListeners = new CopyOnWriteArrayList<>();

    public static DownloadDispatcher getInstance() {
        return INSTANCE;
    }

    public void bind(Context context, int id, DownloadStatusChangeListener listener, DownloadModel model) {
        if (listener == null || model == null || TextUtils.isEmpty(model.getDownloadUrl())) {
            return;
        }
        ModelManager.getInstance().addModel(model);
        bindings.computeIfAbsent(model.getDownloadUrl(), k -> new ConcurrentHashMap<>()).put(id, listener);
        DownloadInfo info = AppDownloader.getInstance().getAppDownloadInfo(GlobalInfo.getContext(), model.getDownloadUrl());
        mainHandler.post(() -> report(listener, model, info));
    }

    public void unbind(String url, int id) {
        Map<Integer, DownloadStatusChangeListener> map = url == null ? null : bindings.get(url);
        if (map != null) {
            map.remove(id);
        }
    }

    public void action(String url, long modelId, int functionId) {
        action(url, modelId, functionId, null, null);
    }

    public void action(String url, long modelId, int functionId, DownloadEventConfig eventConfig, DownloadController controller) {
        action(url, modelId, functionId, eventConfig, controller, ModelManager.getInstance().getModel(url, modelId));
    }

    public void action(String url, long modelId, int functionId, DownloadEventConfig eventConfig, DownloadController controller,
            OnItemClickListener onItemClickListener, IDownloadButtonClickListener buttonClickListener) {
        action(url, modelId, functionId, eventConfig, controller);
    }

    public void action(String url, long modelId, int functionId, DownloadEventConfig eventConfig, DownloadController controller,
            DownloadModel model) {
        if (model == null || TextUtils.isEmpty(model.getDownloadUrl())) {
            Log.w(TAG, "no download model for " + url + " / " + modelId);
            return;
        }
        ModelManager.getInstance().addModel(model);
        Context context = GlobalInfo.getContext();
        if (eventConfig != null) {
            Log.i(TAG, "event " + eventConfig.getClickButtonTag() + " click, ad " + model.getId() + ", refer " + eventConfig.getRefer());
        }
        if (controller != null && controller.getLinkMode() == 1 && openDeepLink(context, model)) {
            return;
        }
        if (isInstalled(context, model.getPackageName())) {
            openApp(context, model);
            return;
        }
        Downloader downloader = Downloader.getInstance(context);
        DownloadInfo info = downloader.getDownloadInfo(model.getDownloadUrl());
        if (info != null && DownloadStatus.isDownloading(info.getStatus())) {
            downloader.pause(info.getId());
        } else if (info != null && info.getStatus() == DownloadStatus.PAUSED) {
            downloader.resume(info.getId());
        } else if (info != null && info.getStatus() == DownloadStatus.SUCCESSED) {
            install(context, info);
        } else {
            start(context, model, controller);
        }
    }

    public void cancel(String url) {
        cancel(url, true);
    }

    public void cancel(String url, boolean taskIsDelete) {
        DownloadInfo info = AppDownloader.getInstance().getAppDownloadInfo(GlobalInfo.getContext(), url);
        if (info == null) {
            return;
        }
        if (taskIsDelete) {
            Downloader.getInstance(GlobalInfo.getContext()).cancel(info.getId());
        } else {
            Downloader.getInstance(GlobalInfo.getContext()).pause(info.getId());
        }
        notifyListeners(url, null);
    }

    public boolean isStarted(String url) {
        DownloadInfo info = AppDownloader.getInstance().getAppDownloadInfo(GlobalInfo.getContext(), url);
        return info != null && info.getStatus() != DownloadStatus.CANCELED;
    }

    public void addDownloadCompletedListener(DownloadCompletedListener listener) {
        if (listener != null) {
            completedListeners.add(listener);
        }
    }

    public void removeDownloadCompletedListener(DownloadCompletedListener listener) {
        completedListeners.remove(listener);
    }

    public void notifyDownloadCompleted(DownloadInfo info) {
        for (DownloadCompletedListener listener : completedListeners) {
            listener.onDownloadFinished(info);
        }
    }

    private void start(Context context, DownloadModel model, DownloadController controller) {
        String url = model.getDownloadUrl();
        Map<Integer, DownloadStatusChangeListener> map = bindings.get(url);
        if (map != null) {
            for (DownloadStatusChangeListener listener : map.values()) {
                mainHandler.post(() -> listener.onDownloadStart(model, controller));
            }
        }
        List<HttpHeader> headers = new ArrayList<>();
        if (model.getHeaders() != null) {
            for (Map.Entry<String, String> header : model.getHeaders().entrySet()) {
                headers.add(new HttpHeader(header.getKey(), header.getValue()));
            }
        }
        String mimeType = TextUtils.isEmpty(model.getMimeType()) ? DownloadConstants.MIME_APK : model.getMimeType();
        File dir = AppDownloader.getInstance().getDepend().getSaveDir(context);
        Downloader.with(context).url(url).name(fileName(model)).savePath(dir.getAbsolutePath()).mimeType(mimeType)
                .packageName(model.getPackageName()).extra(model.getLogExtra()).extraHeaders(headers)
                .subThreadListener(new AbsDownloadListener() {
                    @Override
                    public void onStart(DownloadInfo info) {
                        notifyListeners(url, info);
                    }

                    @Override
                    public void onProgress(DownloadInfo info) {
                        notifyListeners(url, info);
                    }

                    @Override
                    public void onPause(DownloadInfo info) {
                        notifyListeners(url, info);
                    }

                    @Override
                    public void onSuccessed(DownloadInfo info) {
                        notifyListeners(url, info);
                        AppDownloader.getInstance().getMonitorListener().monitor("download_finish", info);
                        AppDownloader.getInstance().getCompletedEventDispatcher().dispatch(info);
                    }

                    @Override
                    public void onFailed(DownloadInfo info, BaseException e) {
                        notifyListeners(url, info);
                        AppDownloader.getInstance().getMonitorListener().monitor("download_failed: " + e.getMessage(), info);
                    }
                }).download();
    }

    private static String fileName(DownloadModel model) {
        String name = !TextUtils.isEmpty(model.getName()) ? model.getName() : Uri.parse(model.getDownloadUrl()).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(model.getId());
        }
        name = name.replaceAll("[/\\\\:*?\"<>|\\s]", "_");
        return name.endsWith(".apk") ? name : name + ".apk";
    }

    private void notifyListeners(String url, DownloadInfo info) {
        Map<Integer, DownloadStatusChangeListener> map = bindings.get(url);
        if (map == null) {
            return;
        }
        DownloadModel model = ModelManager.getInstance().getModel(url, 0);
        for (DownloadStatusChangeListener listener : map.values()) {
            mainHandler.post(() -> report(listener, model, info));
        }
    }

    private void report(DownloadStatusChangeListener listener, DownloadModel model, DownloadInfo info) {
        long id = model == null ? 0 : model.getId();
        if (model != null && isInstalled(GlobalInfo.getContext(), model.getPackageName())) {
            listener.onInstalled(new DownloadShortInfo(id, info));
            return;
        }
        if (info == null || info.getStatus() == DownloadStatus.CANCELED) {
            listener.onIdle();
            return;
        }
        DownloadShortInfo shortInfo = new DownloadShortInfo(id, info);
        int percent = info.getTotalBytes() > 0 ? (int) (info.getCurBytes() * 100 / info.getTotalBytes()) : 0;
        if (DownloadStatus.isDownloading(info.getStatus())) {
            listener.onDownloadActive(shortInfo, percent);
        } else if (info.getStatus() == DownloadStatus.PAUSED) {
            listener.onDownloadPaused(shortInfo, percent);
        } else if (info.getStatus() == DownloadStatus.SUCCESSED) {
            listener.onDownloadFinished(shortInfo);
        } else {
            listener.onDownloadFailed(shortInfo);
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens the ad's deep link if an app takes it. */
    private static boolean openDeepLink(Context context, DownloadModel model) {
        if (model.getDeepLink() == null || TextUtils.isEmpty(model.getDeepLink().getOpenUrl())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getDeepLink().getOpenUrl()));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Opens the installed app: its deep link if one is taken, else its launcher page. */
    private static void openApp(Context context, DownloadModel model) {
        if (openDeepLink(context, model)) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(model.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static void install(Context context, DownloadInfo info) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(info.getTargetFilePath())), info.getMimeType());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "cannot open the installer for " + info.getTargetFilePath(), e);
        }
    }
}
