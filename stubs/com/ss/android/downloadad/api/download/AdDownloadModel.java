// Stand-in for the maker's ad download SDK (not served by any registry): what an ad downloads:
// ad id, log extra, url, app name, package, mime type, headers, extra data, quick-app and deep
// link, and the monitor scene it is reported under.
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DeepLink;
import com.ss.android.download.api.model.QuickAppModel;

import org.json.JSONObject;

import java.util.Map;

public class AdDownloadModel implements DownloadModel {
    private long adId;
    private String logExtra;
    private String downloadUrl;
    private String appName;
    private String packageName;
    private String mimeType;
    private Map<String, String> headers;
    private JSONObject extra;
    private QuickAppModel quickAppModel;
    private DeepLink deepLink;
    private String sdkMonitorScene;

    @Override
    public long getId() {
        return adId;
    }

    @Override
    public String getLogExtra() {
        return logExtra;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public String getName() {
        return appName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public DeepLink getDeepLink() {
        return deepLink;
    }

    public AdDownloadModel setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
        return this;
    }

    public AdDownloadModel setSdkMonitorScene(String sdkMonitorScene) {
        this.sdkMonitorScene = sdkMonitorScene;
        return this;
    }

    public static class Builder {
        private final AdDownloadModel model = new AdDownloadModel();

        public Builder setAdId(long adId) {
            model.adId = adId;
            return this;
        }

        public Builder setLogExtra(String logExtra) {
            model.logExtra = logExtra;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            model.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setAppName(String appName) {
            model.appName = appName;
            return this;
        }

        public Builder setPackageName(String packageName) {
            model.packageName = packageName;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            model.mimeType = mimeType;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            model.headers = headers;
            return this;
        }

        public Builder setExtra(JSONObject extra) {
            model.extra = extra;
            return this;
        }

        public Builder setQuickAppModel(QuickAppModel quickAppModel) {
            model.quickAppModel = quickAppModel;
            return this;
        }

        public Builder setDeepLink(DeepLink deepLink) {
            model.deepLink = deepLink;
            return this;
        }

        public AdDownloadModel build() {
            return model;
        }
    }
}
