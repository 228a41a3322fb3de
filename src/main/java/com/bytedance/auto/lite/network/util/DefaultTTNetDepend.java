package com.bytedance.auto.lite.network.util;

import android.content.Context;

import com.bytedance.auto.lite.base.AUtils;
import com.bytedance.auto.lite.network.INetwork;
import com.bytedance.ttnet.ITTNetDepend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * What the network library asks of the app, answered through the app's INetwork: the shared
 * provider store, plain GETs, monitor logs and the cookie domain.
 */
public class DefaultTTNetDepend implements ITTNetDepend {

    private static final String HOST_SUFFIX = ".snssdk.com";
    private static final String CDN_HOST_SUFFIX = ".pstatp.com";
    private static final String API_I_HOST_PREFIX = "ib";
    private static final int APP_ID = 3292;

    private final INetwork network;

    public DefaultTTNetDepend(INetwork network) {
        this.network = network;
    }

    @Override
    public Context getContext() {
        return AUtils.INSTANCE.getApplication();
    }

    @Override
    public Map<String, String> getHostReverseMap() {
        return new HashMap<>();
    }

    @Override
    public String getHostSuffix() {
        return HOST_SUFFIX;
    }

    @Override
    public String getCdnHostSuffix() {
        return CDN_HOST_SUFFIX;
    }

    @Override
    public String getApiIHostPrefix() {
        return API_I_HOST_PREFIX;
    }

    @Override
    public ArrayList<String> getCookieFlushPathList() {
        return new ArrayList<>(0);
    }

    @Override
    public int getAppId() {
        return APP_ID;
    }

    @Override
    public String getShareCookieMainDomain() {
        return network.getShareCookieHost();
    }

    @Override
    public Map<String, String> getTTNetServiceDomainMap() {
        Map<String, String> domainMap = new HashMap<>();
        domainMap.put("httpdns", "dig.bdurl.net");
        domainMap.put("netlog", "crash.snssdk.com");
        return domainMap;
    }

    @Override
    public boolean isCronetPluginInstalled() {
        return false;
    }

    @Override
    public void saveMapToProvider(Context context, Map<String, ?> map) {
        network.saveMapToProvider(context, map);
    }

    @Override
    public String getProviderString(Context context, String key, String defaultValue) {
        return network.getProviderString(context, key, defaultValue);
    }

    @Override
    public int getProviderInt(Context context, String key, int defaultValue) {
        return network.getProviderInt(context, key, defaultValue);
    }

    @Override
    public int checkHttpRequestException(Throwable throwable, String[] urls) {
        return ConvertIOException.convertIOExceptionToStatus(throwable, urls);
    }

    @Override
    public void monitorLogSend(String logType, JSONObject json) {
        network.monitorCommonLog(logType, json);
    }

    @Override
    public void onNetConfigUpdate(JSONObject config, boolean isRealTime) {
    }

    @Override
    public boolean isPrivateApiAccessEnabled() {
        return false;
    }

    @Override
    public String executeGet(int maxLength, String url) throws Exception {
        return network.executeGet(maxLength, url);
    }

    @Override
    public void onAppConfigUpdated(Context context, JSONObject config) {
    }

    @Override
    public void mobOnEvent(Context context, String tag, String label, JSONObject extJson) {
    }

    @Override
    public void onColdStartFinish() {
    }

    @Override
    public String[] getConfigServers() {
        return new String[0];
    }
}
