/*
 * Sends client-to-server tracking requests over HttpURLConnection. performPost and performGet
 * build a C2SRequest that carries the URL, method and track event, and hand it to an
 * InterceptorAdapter. That adapter was given the registered interceptors plus a call-server
 * interceptor when it was constructed. The call-server interceptor reads the request timeout from
 * the tracker's setting and calls performRequest. performRequest opens the connection, sends the
 * headers and returns a C2SResponse built from the status line and response headers, or an error
 * response on failure.
 */
package com.bytedance.android.ad.tracker_c2s.network;

import android.net.TrafficStats;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.android.ad.adtracker.model.C2STrackEvent;
import com.bytedance.android.ad.adtracker.util.AdLogger;
import com.bytedance.android.ad.adtracker.util.ExceptionUtil;
import com.bytedance.android.ad.adtracker.util.StreamUtil;
import com.bytedance.android.ad.tracker_c2s.C2SAdTracker;
import com.bytedance.android.ad.tracker_c2s.network.interceptors.AbsC2SInterceptor;
import com.bytedance.android.ad.tracker_c2s.network.interceptors.IC2SInterceptor;
import com.bytedance.android.ad.tracker_c2s.network.interceptors.InterceptorAdapter;
import com.bytedance.android.ad.tracker_c2s.setting.C2SSetting;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class C2SNetwork {
    private final C2SAdTracker mTracker;

    private final InterceptorAdapter mInterceptorAdapter;

    public C2SNetwork(C2SAdTracker tracker, List<IC2SInterceptor> interceptors) {
        mTracker = tracker;

        // The call-server interceptor goes to the adapter's constructor, and caller interceptors
        // are added afterwards; a null list adds nothing.
        mInterceptorAdapter = new InterceptorAdapter(mTracker, newCallServerInterceptor(mTracker));
        if (interceptors != null) {
            mInterceptorAdapter.addInterceptors(interceptors);
        }
    }

    private static AbsC2SInterceptor newCallServerInterceptor(final C2SAdTracker tracker) {
        return new AbsC2SInterceptor(tracker) {
            @Override
            public C2SResponse intercept(IC2SInterceptor.IChain chain) {
                C2SRequest request = chain.getRequest();

                // -1 means no configured timeout: when the tracker has no setting, performRequest
                // gets -1 and leaves the connection's timeouts alone.
                int timeout = -1;
                C2SSetting setting = tracker.getSetting();
                if (setting != null) {
                    timeout = setting.getRequestTimeout();
                }
                return performRequest(request, timeout);
            }
        };
    }

    /**
     * Returns an error response with status STATUS_ERROR and the cause attached, rather than
     * throwing, for a null request, an empty URL or any exception raised while connecting. Only
     * the status line and headers are read; the response body is not consumed here.
     */
    private static C2SResponse performRequest(C2SRequest request, int timeoutInMillis) {
        if (request == null) {
            return C2SResponse.errorResponse(ExceptionUtil.newIllegalArgument("request is null"));
        }

        String urlStr = request.getUrl();
        Map<String, List<String>> headers = request.getHeaders();
        if (TextUtils.isEmpty(urlStr)) {
            return C2SResponse.errorResponse(ExceptionUtil.newIllegalArgument("empty url"));
        }

        HttpURLConnection urlConnection = null;
        C2SResponse response;
        try {
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Only a positive timeout is applied, and it is used for both connect and read; 0 or
            // -1 keeps the connection's defaults.
            if (timeoutInMillis > 0) {
                urlConnection.setConnectTimeout(timeoutInMillis);
                urlConnection.setReadTimeout(timeoutInMillis);
            }
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod(request.getMethod());
            if (headers != null) {
                for (String key : headers.keySet()) {
                    List<String> valueList = headers.get(key);
                    if (valueList == null || valueList.size() == 0) {
                        continue;
                    }
                    // Several values for one header are joined with no separator, so ["a", "b"]
                    // becomes "ab"; a header whose joined value is empty is skipped.
                    StringBuilder value = new StringBuilder();
                    for (String item : valueList) {
                        value.append(item);
                    }
                    String headerValue = value.toString();
                    if (TextUtils.isEmpty(headerValue)) {
                        continue;
                    }
                    urlConnection.setRequestProperty(key, headerValue);
                }
            }
            // Sets this thread's TrafficStats tag to 0 before the connection is opened, so the
            // socket traffic that follows is counted under that tag.
            TrafficStats.setThreadStatsTag(0);
            urlConnection.connect();
            // getResponseCode sends the request if it has not gone out yet and blocks until the
            // status line arrives; the timeouts set above bound this wait.
            int statusCode = urlConnection.getResponseCode();
            String statusMsg = urlConnection.getResponseMessage();

            // Get original response headers
            Map<String, List<String>> originHeaders = urlConnection.getHeaderFields();
            response = new C2SResponse(statusCode, statusMsg, originHeaders, request, null);
        } catch (SecurityException e) {
            AdLogger.e(TAG, "make sure permission android.permission.INTERNET has been declared in your AndroidManifest.xml", e);
            response = C2SResponse.errorResponse(e, request);
        } catch (IOException e) {
            AdLogger.e(TAG, e.getMessage(), e);
            response = C2SResponse.errorResponse(e, request);
        } catch (Throwable e) {
            AdLogger.e(TAG, e.getMessage(), e);
            response = C2SResponse.errorResponse(e, request);
        } finally {
            if (null != urlConnection) {
                try {
                    // getInputStream can throw for error statuses such as 404, so the close is
                    // guarded and its failure ignored; the response built above is kept either
                    // way.
                    StreamUtil.close(urlConnection.getInputStream());
                } catch (Throwable ignoreE) {
                    // ignore
                }
                // disconnect is called only below API 19 (KITKAT); on newer releases the
                // connection is left as is once its stream is closed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    urlConnection.disconnect();
                }
            }
        }
        return response;
    }

    private static final String TAG = "C2SNetwork";

    /**
     * performRequest writes no request body; the track event rides on the request, where
     * interceptors can read it via getC2STrackEvent.
     */
    public C2SResponse performPost(String url, C2STrackEvent c2sTrackEvent) {
        C2SRequest request = new C2SRequest.Builder()
            .setUrl(url)
            .setMethod("POST")
            .setC2STrackEvent(c2sTrackEvent)
            .build();
        return mInterceptorAdapter.proceed(request);
    }

    /**
     * Same path as performPost but with method GET; no headers are set on this request here.
     */
    public C2SResponse performGet(String url, C2STrackEvent c2sTrackEvent) {
        C2SRequest request = new C2SRequest.Builder()
            .setUrl(url)
            .setMethod("GET")
            .setC2STrackEvent(c2sTrackEvent)
            .build();
        return mInterceptorAdapter.proceed(request);
    }
}
