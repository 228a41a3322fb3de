/*
 * Builds the app's HTTP client on the Cronet stack and registers its download client with
 * IesDownLoadConfigProvider. createClient is synchronized, and getClient falls back to it when the
 * inherited client field is null.
 */
package com.ss.android.ugc.aweme.net.cronet;

import android.os.Build;

import com.bytedance.ies.net.cronet.CronetHttpClient;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.ss.android.common.http.IHttpClient;
import com.ss.android.ugc.aweme.app.network.RetrofitFactory;
import com.ss.android.ugc.aweme.setting.SettingsCenter;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;
import com.ss.android.ugc.iesdownload.IesDownLoadConfigProvider;

public class IESHttpClientAdapter extends com.ss.android.ugc.aweme.net.BaseHttpClientAdapter {
    private static final String SHARE_COOKIE_KEY = "SHARE_COOKIE_KEY";

    public static final String CLIENT_CRONET = "CronetClient";
    public static final String CLIENT_TT_OK3 = "TTOkhttp3Client";

    public static boolean isForceUseOkHttp() {
        // True only on API level 18.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    @Override
    public synchronized IHttpClient createClient() {
        CronetDownloadClient downloadClient = new CronetDownloadClient();
        // Null interceptors from RetrofitFactory are skipped; the rest are added in the order
        // returned.
        for (Interceptor interceptor : RetrofitFactory.createInterceptors(null)) {
            if (interceptor != null) {
                downloadClient.interceptors.add(interceptor);
            }
        }
        // The download client is registered even when the settings switch makes createClient
        // return AlternativeHttpClient instead.
        IesDownLoadConfigProvider.getInstance().setDownloadClient(downloadClient);
        if(SettingsCenter.obtainSettings(AwemeSettingsIncSDK.class).isNetworkClientSwitch()){
            return new AlternativeHttpClient();
        }
        return downloadClient;
    }

    /**
     * The switch's client (CLIENT_TT_OK3): the same network stack, not registered as the
     * downloader.
     */
    static final class AlternativeHttpClient extends CronetHttpClient {
    }

    @Override
    public IHttpClient getClient() {
        // createClient does not assign this.client, so while the field is null each call builds
        // and registers a new client.
        IHttpClient client = this.client;
        if (client != null) {
            return client;
        }
        return createClient();
    }
}
