/*
 * Supplies fixed configuration to the network library through ITTNetDepend: host suffixes, an app
 * id, service domains and the application context. Nearly every hook returns a constant, an empty
 * collection or the given default, and the callback hooks do nothing. As a result, no settings are
 * stored in or read from a provider, and no logs or events are sent from here. Only the
 * constructor touches other app code, to fetch the application.
 */
package com.bytedance.auto.lite.network.util;

import android.content.Context;

import com.bytedance.auto.lite.base.AUtils;
import com.bytedance.auto.lite.network.INetwork;
import com.bytedance.ttnet.ITTNetDepend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DefaultTTNetDepend implements ITTNetDepend {

    private static final String HOST_SUFFIX = ".snssdk.com";
    private static final String CDN_HOST_SUFFIX = ".pstatp.com";
    private static final String API_I_HOST_PREFIX = "ib";

    private Context mContext;

    /**
     * TTNetManager hands in its INetwork; these settings are fixed, so it is not asked. The
     * context is the running application.
     */
    public DefaultTTNetDepend(INetwork network) {
        // The network argument is not used.
        mContext = AUtils.INSTANCE.getApplication();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * The map is empty, so there are no host rewriting entries.
     */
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
        return 3292;
    }

    @Override
    public String getShareCookieMainDomain() {
        return null;
    }

    /**
     * Each call builds a new map with two entries, under the keys httpdns and netlog.
     */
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
    }

    /**
     * Provider lookups always return the caller's default, which matches saveMapToProvider storing
     * nothing.
     */
    @Override
    public String getProviderString(Context context, String name, String def) {
        return def;
    }

    @Override
    public int getProviderInt(Context context, String name, int def) {
        return def;
    }

    /**
     * Returns 0 for every exception and every URL set.
     */
    @Override
    public int checkHttpRequestException(Throwable throwable, String[] urls) {
        return 0;
    }

    @Override
    public void monitorLogSend(String logName, JSONObject jsonObject) {
    }

    @Override
    public void onNetConfigUpdate(JSONObject jsonObject, boolean b) {

    }

    @Override
    public boolean isPrivateApiAccessEnabled() {
        return false;
    }

    /**
     * Performs no request and hands back its string argument unchanged.
     */
    @Override
    public String executeGet(int i, String s) {
        return s;
    }

    @Override
    public void onAppConfigUpdated(Context context, JSONObject jsonObject) {
    }

    @Override
    public void mobOnEvent(Context context, String tag, String label, JSONObject jsonObject) {
    }

    @Override
    public void onColdStartFinish() {
    }

    /**
     * Returns an empty array, so no config servers are listed.
     */
    @Override
    public String[] getConfigServers() {
        return new String[]{};
    }
}
