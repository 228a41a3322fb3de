// Stand-in for the maker's ad download SDK (not served by any registry): the download models
// known to the downloader, by url and ad id.
package com.ss.android.downloadlib.addownload.model;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.model.NativeDownloadModel;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModelManager {
    private static final ModelManager INSTANCE = new ModelManager();

    private final Map<String, DownloadModel> modelsByUrl = new ConcurrentHashMap<>();

    public static ModelManager getInstance() {
        return INSTANCE;
    }

    /** The models are kept in memory only: nothing to load. */
    public void init() {
    }

    public void addModel(DownloadModel model) {
        modelsByUrl.put(model.getDownloadUrl(), model);
    }

    public DownloadModel getModel(String url, long adId) {
        DownloadModel model = url == null ? null : modelsByUrl.get(url);
        if (model == null && adId > 0) {
            for (DownloadModel candidate : modelsByUrl.values()) {
                if (candidate.getId() == adId) {
                    return candidate;
                }
            }
        }
        return model;
    }

    public NativeDownloadModel getNativeModelByInfo(DownloadInfo info) {
        DownloadModel model = info == null ? null : modelsByUrl.get(info.getUrl());
        return model == null ? null : new NativeDownloadModel(model);
    }

    public void clear() {
        modelsByUrl.clear();
    }
}
