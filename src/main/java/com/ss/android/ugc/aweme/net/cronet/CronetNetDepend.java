/*
 * Supplies the fixed hosts, suffixes and feature flags that TTNet asks for, and forwards TTNet's
 * callbacks to the app's event, monitor, config and multi-process storage helpers. Most methods
 * return a constant or delegate in one line; mobOnEvent, onShareCookieConfigUpdated and
 * saveMapToProvider hold the only branching. saveMapToProvider writes through
 * MultiProcessSharedProvider, the same store that getProviderInt and getProviderString read.
 */
package com.ss.android.ugc.aweme.net.cronet;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.ttnet.ITTNetDepend;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.util.MultiProcessSharedProvider;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.token.TTTokenManager;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.base.MonitorDispatcher;
import com.ss.android.ugc.aweme.common.EventHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CronetNetDepend implements ITTNetDepend {

    /**
     * Filled once in the static block and returned by getHostReverseMap as the same instance, so a
     * change made by one caller is seen by all later callers.
     */
    private static Map<String, String> hostReverseMap = new HashMap();

    static {
        hostReverseMap.put("ib.service.example", "ib");
        hostReverseMap.put("security.service.example", "si");
        hostReverseMap.put("isub.service.example", "isub");
        hostReverseMap.put("ichannel.service.example", "ichannel");
        hostReverseMap.put("log.service.example", "log");
        hostReverseMap.put("mon.service.example", "mon");
    }

    @Override
    public int checkHttpRequestException(Throwable throwable, String[] urlList) {
        return NetUtil.checkHttpRequestException(throwable, urlList);
    }


    @Override
    public String executeGet(int maxBufferSize, String url) throws IOException {
        return NetworkUtils.executeGet(-1, url);
    }

    @Override
    public int getAppId() {
        return 0;
    }

    @Override
    public String[] getConfigServers() {
        return new String[]{"config1.service.example", "config2.service.example", "config3.service.example"};
    }

    @Override
    public Context getContext() {
        return AwemeApplication.getApplication().getApplicationContext();
    }

    @Override
    public String getCdnHostSuffix() {
        return ".static-cdn.example";
    }

    @Override
    public ArrayList<String> getCookieFlushPathList() {
        return null;
    }

    @Override
    public String getHostSuffix() {
        return ".service.example";
    }

    @Override
    public Map<String, String> getHostReverseMap() {
        return hostReverseMap;
    }


    @Override
    public int getProviderInt(Context context, String key, int defaultValue) {
        return MultiProcessSharedProvider.getMultiprocessShared(context).getInt(key, defaultValue);
    }

    @Override
    public String getProviderString(Context context, String key, String defaultValue) {
        return MultiProcessSharedProvider.getMultiprocessShared(context).getString(key, defaultValue);
    }

    @Override
    public Map<String, String> getTTNetServiceDomainMap() {
        // A new map is built on each call, so callers may change it without affecting later
        // results.
        HashMap<String, String> map = new HashMap<>();
        map.put("httpdns", "dig.dns-host.example");
        map.put("netlog", "crash.service.example");
        map.put("boe", ".boe-gateway.corp.example");
        return map;
    }

    @Override
    public String getShareCookieMainDomain() {
        return null;
    }

    @Override
    public boolean isCronetPluginInstalled() {
        return true;
    }

    @Override
    public boolean isPrivateApiAccessEnabled() {
        return false;
    }

    @Override
    public void mobOnEvent(Context context, String tag, String label, JSONObject extJson) {
        // A null context drops the event before any other check.
        if (context == null) {
            return;
        }
        // With extJson given, the event goes to EventHelper under umeng. With no extJson and a
        // non-empty tag, it goes to TeaAgent, with a launch_from field when EventHelper.launchFrom
        // is set. With no extJson and an empty tag, nothing is sent.
        if (extJson == null) {
            if (!TextUtils.isEmpty(tag)) {
                if (!TextUtils.isEmpty(EventHelper.launchFrom)) {
                    JSONObject newExtJson = new JSONObject();
                    // If put fails, the exception is ignored and the event is still sent with the
                    // empty object.
                    try {
                        newExtJson.put("launch_from", EventHelper.launchFrom);
                    } catch (JSONException jsonException) {
                    }
                    /* Event: umeng*/
                    TeaAgent.onEvent(context, "umeng", tag, label, 0, 0, newExtJson);
                } else {
                    TeaAgent.onEvent(context, tag, label);
                }
            }
        } else {
            EventHelper.onEvent(context, "umeng", tag, label, 0, 0, extJson);
        }
    }

    @Override
    public void monitorLogSend(String errorCode, JSONObject jsonObject) {
        MonitorDispatcher.monitorCommonLog(errorCode, jsonObject);
    }

    @Override
    public void onAppConfigUpdated(Context context, JSONObject jsonObject) {

    }

    @Override
    public void onColdStartFinish() {

    }

    @Override
    public void onNetConfigUpdate(JSONObject jsonObject, boolean isRealTime) {
        AppLog.onNetConfigUpdate(jsonObject, isRealTime);
    }

    @Override
    public void onShareCookieConfigUpdated(String hostConfig) {
        // A null or empty config leaves the registered hosts unchanged.
        if (!TextUtils.isEmpty(hostConfig)) {
            List<String> cookieHostList = new ArrayList<>();
            // Example: ".a.example,,b.example,." splits into four parts. The empty one is skipped,
            // ".a.example" loses its leading dot, and a lone "." is kept because it is one
            // character, giving [a.example, b.example, .].
            String[] hostArray = hostConfig.split(",");
            if (hostArray.length > 0) {
                for (String host : hostArray) {
                    if (!TextUtils.isEmpty(host)) {
                        if (host.length() > 1 && host.startsWith(".")) {
                            host = host.substring(1);
                        }
                        cookieHostList.add(host);
                    }
                }
            }
            // A config of only commas splits to an empty array, and an empty list is still passed
            // here.
            TTTokenManager.addConfigHost(cookieHostList);
            Logger.d("IESNetDepend", "cookieHostList: " + cookieHostList.toString());
        }

    }

    @Override
    public void saveMapToProvider(Context context, Map<String, ?> map) {
        // Every Throwable from the editor is swallowed, so a failed write is not reported to the
        // caller.
        try {
            MultiProcessSharedProvider.Editor editor = MultiProcessSharedProvider.edit(context);
            // A null map skips the commit entirely.
            if (map != null) {
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    Object v = entry.getValue();
                    // The boxed type decides the put method; values of any other type, such as
                    // Double, or null values, are skipped without error.
                    if (v instanceof Integer) {
                        editor.putInt(entry.getKey(), (Integer) v);
                    } else if (v instanceof Long) {
                        editor.putLong(entry.getKey(), (Long) v);
                    } else if (v instanceof Float) {
                        editor.putFloat(entry.getKey(), (Float) v);
                    } else if (v instanceof Boolean) {
                        editor.putBoolean(entry.getKey(), (Boolean) v);
                    } else if (v instanceof String) {
                        editor.putString(entry.getKey(), (String) v);
                    }
                }
                // All entries are committed together, once, after the loop.
                editor.commit();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public String getApiIHostPrefix() {
        return "ib";
    }
}
