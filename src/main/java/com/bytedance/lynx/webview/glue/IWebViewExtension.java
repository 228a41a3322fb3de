/*
 * Declares per-WebView features beyond the standard provider. These include a tag, platform views
 * registered against a container with an int id, text-selection and paint-timing listeners, and
 * network warm-up hints. They also include user-agent and X-Requested-With switches, extra
 * settings, a proxy map and a loading status code. Listener types are nested interfaces that the
 * implementation calls back into.
 */
package com.bytedance.lynx.webview.glue;

import android.view.View;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public interface IWebViewExtension {
    @Keep
    void setTag(String id);

    @Keep
    void registerPlatformView(View acrossLayerContainer, int i);

    @Keep
    void unregisterPlatformView(View acrossLayerContainer, int i);

    /**
     * Takes only the int id, so the view must already be registered under that id with
     * registerPlatformView.
     */
    @Keep
    void platformViewParpareDraw(int i);

    @Keep
    void platformViewOnComputeScroll(int id, int scrollX, int scrollY);

    @Keep
    void setTextSelectedEventListener(TextSelectedEventListener listener);

    @Keep
    void setDnsPrefetchList(String[] hostlist);

    @Keep
    void setUrlPreconnect(String url, int num);

    /**
     * Milestones arrive through the nested PerformanceTimingListener: first contentful paint,
     * first meaningful paint and DOMContentLoaded.
     */
    @Keep
    void setPerformanceTimingListener(PerformanceTimingListener listener);

    @Keep
    interface PerformanceTimingListener {
        void onFirstContentfulPaint();

        void onFirstMeaningfulPaint();

        void onDOMContentLoaded();
    }

    @Keep
    interface PlatformViewLayersScrollListener {
        void onScrollChanged(int id, int x, int y);
    }

    @Keep
    void setPlatformViewLayersScrollListener(PlatformViewLayersScrollListener l);

    @Keep
    void setIsNeedTTwebviewUserAgent(boolean enable);

    /**
     * The boolean switches the header behaviour, and requestWithTag supplies the value used with
     * it.
     */
    @Keep
    void setHeadXRequestWith(boolean b, String requestWithTag);

    @Keep
    TTWebViewSettings getTTWebViewSettings();

    @Keep
    void setTTWebViewProxyMap(Map<String, Object> mProxyMap);

    @Keep
    Map<String, Object> getTTWebViewProxyMap();

    @Keep
    boolean isTTRenderInBrowserEnabled();

    @Keep
    long getLoadingStatusCode();
}
