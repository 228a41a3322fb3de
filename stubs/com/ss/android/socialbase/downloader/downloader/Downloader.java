// Stand-in for the maker's socialbase downloader SDK (not served by any registry): downloads a url
// into savePath/name with OkHttp on a background thread, keeps each download's state and progress
// (in memory), can pause (a later start goes on from the bytes already written), resume and cancel
// it, and tells the download's listeners and the global event listener (on that thread).
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Downloader {
    private static volatile Downloader instance;

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Map<Integer, List<AbsDownloadListener>> listeners = new ConcurrentHashMap<>();
    private final Map<Integer, DownloadInfo> infos = new ConcurrentHashMap<>();
    private final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();
    private final Map<Integer, Call> calls = new ConcurrentHashMap<>();

    private Downloader() {
    }

    public static Downloader getInstance(Context context) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    public static DownloadTask with(Context context) {
        return new DownloadTask(getInstance(context));
    }

    public void removeSubThreadListener(int downloadId, AbsDownloadListener listener) {
        List<AbsDownloadListener> list = listeners.get(downloadId);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** The downloads are kept in memory, so the cache is in sync at once. */
    public void registerDownloadCacheSyncListener(Runnable onSynced) {
        onSynced.run();
    }

    public DownloadInfo getDownloadInfo(int id) {
        return infos.get(id);
    }

    public DownloadInfo getDownloadInfo(String url) {
        for (DownloadInfo info : infos.values()) {
            if (info.getUrl().equals(url)) {
                return info;
            }
        }
        return null;
    }

    public DownloadInfo getDownloadInfo(String packageName, String extra) {
        for (DownloadInfo info : infos.values()) {
            if (packageName != null && packageName.equals(info.getPackageName()) && extra.equals(info.getExtra())) {
                return info;
            }
        }
        return null;
    }

    public List<DownloadInfo> getUnCompletedDownloadInfosWithMimeType(String mimeType) {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : infos.values()) {
            if (mimeType.equals(info.getMimeType()) && info.getStatus() != DownloadStatus.SUCCESSED) {
                result.add(info);
            }
        }
        return result;
    }

    /** Stops a running download; the bytes written stay, so resume goes on from there. */
    public void pause(int id) {
        DownloadInfo info = infos.get(id);
        if (info != null && DownloadStatus.isDownloading(info.getStatus())) {
            info.setStatus(DownloadStatus.PAUSED);
            Call call = calls.remove(id);
            if (call != null) {
                call.cancel();
            }
            for (AbsDownloadListener listener : listenersOf(id)) {
                listener.onPause(info);
            }
        }
    }

    public void resume(int id) {
        DownloadTask task = tasks.get(id);
        if (task != null) {
            start(task);
        }
    }

    /** Stops a download and forgets it; its file is deleted. */
    public void cancel(int id) {
        DownloadInfo info = infos.remove(id);
        tasks.remove(id);
        Call call = calls.remove(id);
        if (info != null) {
            info.setStatus(DownloadStatus.CANCELED);
        }
        if (call != null) {
            call.cancel();
        }
        if (info != null) {
            new File(info.getTargetFilePath()).delete();
        }
    }

    int start(DownloadTask task) {
        int id = (task.url + "|" + task.savePath + "|" + task.name).hashCode();
        List<AbsDownloadListener> list = listeners.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
        if (task.listener != null && !list.contains(task.listener)) {
            list.add(task.listener);
        }
        DownloadInfo known = infos.get(id);
        if (known != null && DownloadStatus.isDownloading(known.getStatus())) {
            return id;
        }
        DownloadInfo info = known != null ? known : new DownloadInfo(id, task.url, task.savePath, task.name);
        info.setMimeType(task.mimeType);
        info.setPackageName(task.packageName);
        info.setExtra(task.extra);
        info.setStatus(DownloadStatus.PREPARE);
        infos.put(id, info);
        tasks.put(id, task);
        executor.execute(() -> run(id, task, info));
        return id;
    }

    private void run(int id, DownloadTask task, DownloadInfo info) {
        try {
            File dir = new File(task.savePath);
            if (!dir.exists() && !dir.mkdirs()) {
                fail(id, info, new BaseException(-1, "cannot create " + dir));
                return;
            }
            File file = new File(dir, task.name);
            long offset = file.exists() && info.getCurBytes() > 0 ? file.length() : 0;
            Request.Builder request = new Request.Builder().url(task.url);
            for (HttpHeader header : task.headers) {
                request.header(header.getName(), header.getValue());
            }
            if (offset > 0) {
                request.header("Range", "bytes=" + offset + "-");
            }
            Call call = client.newCall(request.build());
            calls.put(id, call);
            try (Response response = call.execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    fail(id, info, new BaseException(response.code(), "download failed: " + response.code()));
                    return;
                }
                boolean append = offset > 0 && response.code() == 206;
                long length = response.body().contentLength();
                info.setCurBytes(append ? offset : 0);
                info.setTotalBytes(length < 0 ? -1 : length + info.getCurBytes());
                info.setStatus(DownloadStatus.RUNNING);
                for (AbsDownloadListener listener : listenersOf(id)) {
                    listener.onStart(info);
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        info.setCurBytes(info.getCurBytes() + n);
                        for (AbsDownloadListener listener : listenersOf(id)) {
                            listener.onProgress(info);
                        }
                    }
                }
            }
            calls.remove(id);
            if (info.getTotalBytes() < 0) {
                info.setTotalBytes(info.getCurBytes());
            }
            info.setStatus(DownloadStatus.SUCCESSED);
            for (AbsDownloadListener listener : listenersOf(id)) {
                listener.onSuccessed(info);
            }
        } catch (Exception e) {
            if (info.getStatus() == DownloadStatus.PAUSED || info.getStatus() == DownloadStatus.CANCELED) {
                return;
            }
            fail(id, info, new BaseException(-1, String.valueOf(e.getMessage())));
        }
    }

    private List<AbsDownloadListener> listenersOf(int id) {
        List<AbsDownloadListener> result = new ArrayList<>(listeners.getOrDefault(id, new ArrayList<>()));
        if (DownloadComponentManager.eventListener != null) {
            result.add(DownloadComponentManager.eventListener);
        }
        return result;
    }

    private void fail(int id, DownloadInfo info, BaseException e) {
        calls.remove(id);
        info.setStatus(DownloadStatus.FAILED);
        for (AbsDownloadListener listener : listenersOf(id)) {
            listener.onFailed(info, e);
        }
    }
}
