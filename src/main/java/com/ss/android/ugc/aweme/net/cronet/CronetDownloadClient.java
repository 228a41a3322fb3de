/*
 * Downloads a URL through the Cronet-based HTTP client and reports the result to an
 * IDownloadCallBack. downloadFile hands the work to UiExecutor. downloadFromUrl then splits the
 * URL, picks a network API for the host, builds the headers and enqueues the request. Both of its
 * callbacks post their handling back through UiExecutor. A redirect status calls downloadFromUrl
 * again with the Location header and the same headers and callback, so redirects are followed by
 * recursion. CDN bandwidth sampling starts before the enqueue when the sampler hook asks for it,
 * and each exit from downloadFromUrl stops it.
 */
package com.ss.android.ugc.aweme.net.cronet;

import android.util.Pair;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.connectionclass.CdnDeviceBandwidthSampler;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.ies.net.cronet.CronetHttpClient;
import com.bytedance.ies.net.cronet.IIESNetworkApi;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.mime.TypedInput;
import com.ss.android.base.thread.executor.UiExecutor;
import com.ss.android.ugc.iesdownload.interfaces.IDownloadCallBack;
import com.ss.android.ugc.iesdownload.interfaces.IDownloadClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CronetDownloadClient extends CronetHttpClient implements IDownloadClient {

    @Override
    public void downloadFile(final String url, final HashMap<String, String> headers,
            final IDownloadCallBack downloadCallback) {
        // The download is started from a task run by UiExecutor, so downloadFile returns before
        // any request is made.
        UiExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                downloadFromUrl(CronetDownloadClient.this, url, headers, downloadCallback);
            }
        });
    }

    /**
     * Static with the client passed in, so the response callback can call it again for a redirect.
     * When StringUtils.isEmpty reports the url empty, nothing is sent and no callback runs.
     */
    static void downloadFromUrl(final CronetDownloadClient client, final String url,
            final HashMap<String, String> map, final IDownloadCallBack downloadCallback) {
        if (!StringUtils.isEmpty(url)) {
            // Records whether startSampling ran, so each exit path below stops sampling only when
            // it was started.
            boolean sampling = false;
            try {
                try {
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    // parseUrl fills linkedHashMap and returns the pair read here as host and
                    // path; the filled map goes to downloadFile beside the path.
                    Pair urlPair = UrlUtils.parseUrl(url, linkedHashMap);
                    String host = (String) urlPair.first;
                    String path = (String) urlPair.second;
                    // The API is chosen per host; when none is returned, no request is made and
                    // the callback is not called.
                    IIESNetworkApi api = client.getNetworkApi(host);
                    if (api != null) {
                        NetworkParams.CdnConnectionQualitySamplerHook cdnConnectionQualitySamplerHook = NetworkParams.getCdnConnectionQualitySamplerHook();
                        // Sampling starts only when a hook is registered and its cdnShouldSampling
                        // accepts this url.
                        if (!(cdnConnectionQualitySamplerHook == null || !cdnConnectionQualitySamplerHook.cdnShouldSampling(url))) {
                            CdnDeviceBandwidthSampler.getInstance().startSampling();
                            sampling = true;
                        }
                        ArrayList headerList = new ArrayList();
                        // A null or empty map gives an empty header list; otherwise each entry
                        // becomes one Header, in the map's iteration order.
                        if (!(map == null || map.size() <= 0)) {
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                headerList.add(new Header(entry.getKey(), entry.getValue()));
                            }
                        }
                        // The first two arguments are true and 1024*1024*100, that is 104,857,600;
                        // enqueue returns at once and the result arrives in the callback below.
                        api.downloadFile(true, 1024*1024*100, path, linkedHashMap, headerList, null).enqueue(new Callback<TypedInput>() {
                            @Override
                            public void onFailure(Call<TypedInput> t, final Throwable e) {
                                // Every failure reaches the callback as an IOException that
                                // carries only the original message.
                                UiExecutor.execute(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (downloadCallback != null) {
                                            downloadCallback.onFailure(new IOException(e.getMessage()));
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call<TypedInput> call, final SsResponse<TypedInput> response) {
                                UiExecutor.execute(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // A redirect is followed even when downloadCallback is
                                        // null; for example a 302 reads Location and restarts with
                                        // the same headers and callback.
                                        if (isRedirectCode(response.code())) {
                                            String location = CronetHttpClient.getHeaderValue(response.headers(), "Location");
                                            downloadFromUrl(client, location, map, downloadCallback);
                                        } else if (downloadCallback != null) {
                                            try {
                                                TypedInput typedInput = response.body();
                                                if (typedInput != null) {
                                                    InputStream in = typedInput.in();
                                                    String contentLengthHeader = CronetHttpClient.getHeaderValue(response.headers(), "Content-Length");
                                                    // Content-Length must be present and above zero. A
                                                    // missing or zero value is reported as a failure. A
                                                    // non-numeric value throws NumberFormatException,
                                                    // which the catch below reports as a failure.
                                                    long contentLength = -1;
                                                    if (contentLengthHeader != null) {
                                                        contentLength = Long.parseLong(contentLengthHeader);
                                                    }
                                                    if (contentLength <= 0) {
                                                        downloadCallback.onFailure(new IOException("Content-Length is invalid."));
                                                    } else {
                                                        // This branch is reached only for non-redirect
                                                        // codes, so the second argument is always false
                                                        // here; a body with Content-Length 2048 reaches
                                                        // onResponse with 2048 and the body stream.
                                                        downloadCallback.onResponse(response.isSuccessful(), isRedirectCode(response.code()), response.code(), contentLength, in);
                                                    }
                                                } else {
                                                    // A null body is reported with the status code in
                                                    // the message.
                                                    downloadCallback.onFailure(new IOException("http status code: " + response.code()));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                downloadCallback.onFailure(new IOException(e.getMessage()));
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                    // Sampling is stopped once enqueue has returned, not when the download
                    // finishes.
                    if (sampling) {
                        CdnDeviceBandwidthSampler.getInstance().stopSampling();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (sampling) {
                        CdnDeviceBandwidthSampler.getInstance().stopSampling();
                    }
                }
            } catch (Throwable throwable) {
                if (sampling) {
                    CdnDeviceBandwidthSampler.getInstance().stopSampling();
                }
                // Throwables the inner catch does not handle, such as Errors, are rethrown after
                // sampling is stopped.
                throw throwable;
            }
        }
    }

    /**
     * Returns true for 300, 301, 302, 303, 307 and 308; for example 304 and 305 fall to the
     * default and return false.
     */
    static boolean isRedirectCode(int code) {
        if (code == 307 || code == 308) {
            return true;
        }
        switch (code) {
            case 300:
            case 301:
            case 302:
            case 303:
                return true;
            default:
                return false;
        }
    }
}
