/*
 * Implements INetwork by handing each call to a shared helper. NetworkUtils serves GETs and shared
 * cookies, and MultiProcessSharedProvider serves key-value storage across processes.
 * LocationHelper supplies the address, and services found through ServiceManager build the cookie
 * handler and record logs. The monitor service is looked up once, when the object is built, while
 * the cookie-handler service is looked up on each call. A missing service gives a null result or a
 * silent no-op instead of an exception.
 */
package com.bytedance.auto.lite.network;

import android.content.Context;
import android.location.Address;
import android.webkit.CookieManager;

import com.bytedance.cube.launch.app.IAwemeService;
import com.bytedance.cube.launch.monitor.MonitorService;
import com.bytedance.news.common.service.manager.ServiceManager;
import com.ss.android.common.location.LocationHelper;
import com.ss.android.common.util.MultiProcessSharedProvider;
import com.ss.android.common.util.NetworkUtils;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NetworkImp implements INetwork {
    /**
     * Resolved once at construction; if ServiceManager returns null, monitorCommonLog drops every
     * log for the life of this object.
     */
    private final MonitorService monitorService = ServiceManager.getService(MonitorService.class);

    @Override
    public String executeGet(int logId, String url) throws IOException {
        return NetworkUtils.executeGet(logId, url);
    }

    @Override
    public CookieHandler getCookieHandler(Context context, CookieManager cookieManager) {
        IAwemeService service = ServiceManager.getService(IAwemeService.class);
        // With no IAwemeService registered this returns null, and TTNetManager then passes that
        // null to CookieHandler.setDefault.
        if (service != null) {
            return service.createCookieHandler(context, cookieManager);
        }
        return null;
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
    public List<String> getShareCookie(CookieManager cookieManager, String url) {
        return NetworkUtils.getShareCookie(cookieManager, url);
    }

    @Override
    public String getShareCookieHost() {
        return NetworkUtils.getShareCookieHost();
    }

    @Override
    public List<String> getShareCookieHostList(String host) {
        return NetworkUtils.getShareCookieHostList(host);
    }

    @Override
    public void monitorCommonLog(String logType, JSONObject jsonObj) {
        if (monitorService != null) {
            monitorService.monitorCommonLog(logType, jsonObj);
        }
    }

    @Override
    public void saveMapToProvider(Context context, Map<String, ?> map) {
        // Each entry is written with the typed put that matches its value's class: Integer, Long,
        // Float, Boolean or String. Other values, including null and Double, are skipped. For
        // example, {"a":1,"b":2.0} stores only a, because the literal 2.0 boxes to Double. Any
        // Throwable, including one from commit, is swallowed, so the caller gets no sign of
        // failure.
        try {
            MultiProcessSharedProvider.Editor editor = MultiProcessSharedProvider.edit(context);
            if (map != null) {
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    Object v = entry.getValue();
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
                // A single commit covers all the puts, and it runs only for a non-null map, so a
                // null map writes nothing.
                editor.commit();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public Address getLocationAdress(Context context) {
        return LocationHelper.getInstance(context).getAddress();
    }

}
