// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): the process-wide hooks of the network stack. TTNetInit.tryInitTTNet installs
// the API and monitor hooks; the Retrofit stand-in (com.bytedance.retrofit2) adds common
// parameters through the API hook and reports every request to both.
package com.bytedance.frameworks.baselib.network.http;

import android.webkit.CookieManager;

import com.bytedance.frameworks.baselib.network.http.impl.CookieManagerWrap;
import com.bytedance.ttnet.http.HttpRequestInfo;

import java.net.URI;
import java.util.List;
import java.util.Map;

public final class NetworkParams {
    private static volatile ApiProcessHook<HttpRequestInfo> sApiProcessHook;
    private static volatile MonitorProcessHook<HttpRequestInfo> sMonitorProcessHook;
    private static volatile CookieShareInterceptor sCookieShareInterceptor;
    private static volatile CdnConnectionQualitySamplerHook sCdnSamplerHook;

    private NetworkParams() {
    }

    public interface ApiProcessHook<T> {
        /** Returns the URL with the common query parameters added. */
        String addCommonParams(String url, boolean isMainUrl);

        /** Called once before the first request of the process. */
        void onTryInit();

        String addRequestVertifyParams(String url, boolean isMainUrl, Object... extra);

        void putCommonParams(Map<String, String> params, boolean isMainUrl);

        Map<String, String> getCommonParamsByLevel(int level);

        void handleApiOk(String url, long cost, T extraInfo);

        void handleApiError(String url, Throwable e, long cost, T extraInfo);
    }

    public interface MonitorProcessHook<T> {
        void monitorApiOk(long startTime, long endTime, String url, String hostname, T requestInfo);

        void monitorApiError(long startTime, long endTime, String url, String hostname, T requestInfo,
                             Throwable throwable);
    }

    public interface CookieShareInterceptor {
        List<String> getShareCookie(CookieManager cookieManager, CookieManagerWrap cookieManagerWrap, URI uri);

        List<String> getShareCookieHostList(String host);
    }

    public interface CdnConnectionQualitySamplerHook {
        boolean cdnShouldSampling(String url);
    }

    public static void setApiProcessHook(ApiProcessHook<HttpRequestInfo> hook) {
        sApiProcessHook = hook;
    }

    public static ApiProcessHook<HttpRequestInfo> getApiProcessHook() {
        return sApiProcessHook;
    }

    public static void setMonitorProcessHook(MonitorProcessHook<HttpRequestInfo> hook) {
        sMonitorProcessHook = hook;
    }

    public static MonitorProcessHook<HttpRequestInfo> getMonitorProcessHook() {
        return sMonitorProcessHook;
    }

    /**
     * Kept for the callers' set-up. Cookies of this stand-in come from java.net.CookieHandler
     * (which the callers set to their WebView-backed handler), so no request asks it.
     */
    public static void setCookieShareInterceptor(CookieShareInterceptor interceptor) {
        sCookieShareInterceptor = interceptor;
    }

    public static CdnConnectionQualitySamplerHook getCdnConnectionQualitySamplerHook() {
        return sCdnSamplerHook;
    }
}
