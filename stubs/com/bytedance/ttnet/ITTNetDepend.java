// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): what the app
// supplies to the network stack (TTNetInit.setTTNetDepend).
package com.bytedance.ttnet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public interface ITTNetDepend {
    Context getContext();

    Map<String, String> getHostReverseMap();

    String getHostSuffix();

    String getCdnHostSuffix();

    String getApiIHostPrefix();

    ArrayList<String> getCookieFlushPathList();

    int getAppId();

    String getShareCookieMainDomain();

    Map<String, String> getTTNetServiceDomainMap();

    boolean isCronetPluginInstalled();

    void saveMapToProvider(Context context, Map<String, ?> map);

    String getProviderString(Context context, String key, String defaultValue);

    int getProviderInt(Context context, String key, int defaultValue);

    int checkHttpRequestException(Throwable throwable, String[] urls);

    void monitorLogSend(String logType, JSONObject json);

    void onNetConfigUpdate(JSONObject config, boolean isRealTime);

    boolean isPrivateApiAccessEnabled();

    String executeGet(int maxLength, String url) throws Exception;

    void onAppConfigUpdated(Context context, JSONObject config);

    void mobOnEvent(Context context, String tag, String label, JSONObject extJson);

    void onColdStartFinish();

    String[] getConfigServers();

    /** The share-cookie hosts from the network config (comma-separated); ignored unless overridden. */
    default void onShareCookieConfigUpdated(String hostConfig) {
    }
}
