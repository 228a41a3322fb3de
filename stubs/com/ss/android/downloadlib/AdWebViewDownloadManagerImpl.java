// Stand-in for the maker's ad download SDK (not served by any registry): downloads started from
// an ad's web page, kept by ad id; start asks first (an AlertDialog) unless told not to.
package com.ss.android.downloadlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.downloadad.api.AdWebViewDownloadManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdWebViewDownloadManagerImpl implements AdWebViewDownloadManager {
    private static final AdWebViewDownloadManagerImpl INSTANCE = new AdWebViewDownloadManagerImpl();

    private final Map<Long, DownloadModel> models = new ConcurrentHashMap<>();

    public static AdWebViewDownloadManagerImpl inst() {
        return INSTANCE;
    }

    @Override
    public boolean isDownloadInfoExisted(long adId) {
        return models.containsKey(adId);
    }

    @Override
    public void action(long adId) {
        DownloadModel model = models.get(adId);
        if (model != null) {
            DownloadDispatcher.getInstance().action(model.getDownloadUrl(), adId, 2, null, null, model);
        }
    }

    @Override
    public void bind(Context context, long adId, String logExtra, DownloadStatusChangeListener listener, int hashCode) {
        DownloadModel model = models.get(adId);
        if (model != null) {
            DownloadDispatcher.getInstance().bind(context, hashCode, listener, model);
        }
    }

    @Override
    public void unbind(long adId, int hashCode) {
        DownloadModel model = models.get(adId);
        if (model != null) {
            DownloadDispatcher.getInstance().unbind(model.getDownloadUrl(), hashCode);
        }
    }

    @Override
    public boolean tryStartDownload(Context context, String userAgent, boolean noDialog, DownloadModel model,
            DownloadEventConfig eventConfig, DownloadController controller, DownloadStatusChangeListener listener,
            int hashCode) {
        if (model == null) {
            return false;
        }
        models.put(model.getId(), model);
        DownloadDispatcher.getInstance().bind(context, hashCode, listener, model);
        Runnable start = () -> DownloadDispatcher.getInstance().action(model.getDownloadUrl(), model.getId(), 2,
                eventConfig, controller, model);
        if (noDialog || !(context instanceof Activity)) {
            start.run();
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(model.getName())
                    .setMessage(model.getDownloadUrl())
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> start.run())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .show();
        }
        return true;
    }
}
