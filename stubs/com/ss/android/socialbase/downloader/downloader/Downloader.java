// Stand-in for the maker's socialbase downloader SDK (not served by any registry): downloads a url
// into savePath/name with OkHttp on a background thread and tells the download's listeners (on
// that thread) when it succeeded or failed.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Downloader {
    private static volatile Downloader instance;

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Map<Integer, List<AbsDownloadListener>> listeners = new ConcurrentHashMap<>();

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

    int start(DownloadTask task) {
        int id = (task.url + "|" + task.savePath + "|" + task.name).hashCode();
        List<AbsDownloadListener> list = listeners.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
        if (task.listener != null) {
            list.add(task.listener);
        }
        DownloadInfo info = new DownloadInfo(id, task.url, task.savePath, task.name);
        executor.execute(() -> {
            try {
                Request.Builder request = new Request.Builder().url(task.url);
                for (HttpHeader header : task.headers) {
                    request.header(header.getName(), header.getValue());
                }
                try (Response response = client.newCall(request.build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        fail(id, info, new BaseException(response.code(), "download failed: " + response.code()));
                        return;
                    }
                    File dir = new File(task.savePath);
                    if (!dir.exists() && !dir.mkdirs()) {
                        fail(id, info, new BaseException(-1, "cannot create " + dir));
                        return;
                    }
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(new File(dir, task.name))) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                for (AbsDownloadListener listener : new ArrayList<>(listeners.getOrDefault(id, new ArrayList<>()))) {
                    listener.onSuccessed(info);
                }
            } catch (Exception e) {
                fail(id, info, new BaseException(-1, String.valueOf(e.getMessage())));
            }
        });
        return id;
    }

    private void fail(int id, DownloadInfo info, BaseException e) {
        for (AbsDownloadListener listener : new ArrayList<>(listeners.getOrDefault(id, new ArrayList<>()))) {
            listener.onFailed(info, e);
        }
    }
}
