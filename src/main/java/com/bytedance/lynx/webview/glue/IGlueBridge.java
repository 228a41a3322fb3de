/*
 * Declares the calls made into the loaded web engine. They cover loading libraries, creating a
 * provider for a process tag, and turning adblock on or off with its rule or deserialized-file
 * sources. They also cover DNS prefetch and preconnect hints, pushing a JSON config, WebView
 * count, latest URL and crash details. Every member is @Keep, so shrinking keeps its name.
 */
package com.bytedance.lynx.webview.glue;

import android.webkit.WebViewFactoryProvider;

import androidx.annotation.Keep;

import java.util.Map;

import org.json.JSONObject;

@Keep
public interface IGlueBridge {
    @Keep
    void loadLibrary(String systemLibraryLoad);

    @Keep
    WebViewFactoryProvider getProviderInstance(String processTag);

    @Keep
    boolean isAdblockEnable();

    @Keep
    boolean setAdblockEnable(boolean enable);

    @Keep
    boolean setAdblockDeserializeFile(String path);

    @Keep
    boolean setAdblockRulesPath(String[] paths);

    @Keep
    int getWebViewCount();

    @Keep
    String getLatestUrl();

    @Keep
    void setPrefetchDnsList(String[] hosts);

    @Keep
    void setPreconnectUrl(String url, int num);

    @Keep
    void setJsonObject(JSONObject jsonObject);

    @Keep
    Map<String, String> getCrashInfo();

    @Keep
    void notifyAppInfoGetterAvailable();

}
