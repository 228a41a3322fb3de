/*
 * Gathers the host services that the networking setup depends on: a blocking GET, a cookie handler
 * built on the WebView cookie manager, shared-cookie lookup by URL and host, multi-process
 * key-value reads and writes, the device address and a common-log monitor. TTNetManager receives
 * an instance and calls it during cookie setup.
 */
package com.bytedance.auto.lite.network;

import android.content.Context;
import android.location.Address;
import android.webkit.CookieManager;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface INetwork {
    String executeGet(int logId, String url) throws IOException;

    CookieHandler getCookieHandler(Context context, CookieManager cookieManager);

    Address getLocationAdress(Context applicationContext);

    int getProviderInt(Context applicationContext, String key, int defValue);

    String getProviderString(Context applicationContext, String key, String defValue);

    List<String> getShareCookie(CookieManager cookieManager, String url);

    String getShareCookieHost();

    /**
     * TTNetManager may add a host to the returned list, so a non-null result must be mutable.
     */
    List<String> getShareCookieHostList(String host);

    void monitorCommonLog(String logType, JSONObject jsonObj);

    void saveMapToProvider(Context context, Map<String, ?> map);

}
