/*
 * Adapts the account module's network interface to a Retrofit-style HTTP client. Each request
 * splits the URL into a host, a path and a query map, and creates a service for that host. It
 * converts legacy headers to client headers and adds common parameters before running the call
 * synchronously. The overloads that take TTHeader lists convert them to legacy headers, call the
 * richer SsResponse methods, and wrap the result as a TTResponse. Methods that take an
 * IRequestHolder array put a cancel action in its first slot before executing, so the caller can
 * cancel the running call.
 */
package com.bytedance.auto.lite.account;

import android.content.Context;
import android.util.Pair;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.sdk.account.INetWork;
import com.bytedance.ttnet.INetworkApi;
import com.bytedance.ttnet.http.IRequestHolder;
import com.bytedance.ttnet.http.RequestContext;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.TTHeader;
import com.ss.android.TTResponse;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.message.BasicHeader;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.message.HeaderGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NetWorkClient implements INetWork {

    /**
     * These names are compared case-insensitively in executeGet to choose which response headers
     * are copied out.
     */
    public static final String HNAME_ETAG = "ETag";
    public static final String HNAME_LAST_MODIFIED = "Last-Modified";
    public static final String HNAME_CACHE_CONTROL = "Cache-Control";

    @Override
    public int checkResponseException(Context ctx, Throwable _e) {
        // A 503 HttpResponseException gives -19 and any other HttpResponseException gives -16.
        // Every other throwable, and null, gives 0.
        int result = 0;
        if (_e instanceof HttpResponseException) {
            HttpResponseException e = (HttpResponseException) _e;
            if (e.getStatusCode() == 503) {
                result = -19;
            } else {
                result = -16;
            }
        }
        return result;
    }

    public SsResponse executeGet(int flag, String url, boolean withCommonParams, boolean withCommonHeader,
                                 List<Header> headers, HeaderGroup outHeaderGroup, boolean japi, RequestContext requestContext) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }

        LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();
        // queryMap is handed to parseUrl and later sent as the request query. Pair.first is used
        // as the host and pair.second as the path, and a null pair returns null without a request.
        Pair<String, String> pair = UrlUtils.parseUrl(url, queryMap);
        if (pair == null) {
            return null;
        }

        String host = pair.first;
        String uri = pair.second;

        // If no service is created, no request is sent and the method returns null.
        INetworkApi iNetworkApi = RetrofitUtils.createSsService(host, INetworkApi.class);
        List<com.bytedance.retrofit2.client.Header> rawHeaders = new LinkedList<>();
        if (null != headers && !headers.isEmpty()) {
            for (Header h : headers) {
                if (null != h) {
                    rawHeaders.add(new com.bytedance.retrofit2.client.Header(h.getName(), h.getValue()));
                }
            }
        }

        SsResponse<String> response = null;
        if (iNetworkApi != null) {
            // Common params are added to the path here, while the caller's query map goes
            // separately. withCommonHeader and flag are passed through.
            Call<String> call = iNetworkApi.doGet(withCommonHeader, flag, NetUtil.addCommonParams(uri, true), queryMap, rawHeaders, requestContext);
            response = call.execute();

            // Only cache-related response headers are copied out.
            if (null != outHeaderGroup) {
                List<com.bytedance.retrofit2.client.Header> headers2 = response.headers();
                if (headers2 != null && !headers2.isEmpty()) {
                    for (com.bytedance.retrofit2.client.Header h2 : headers2) {
                        String name = h2.getName();
                        // For example, a header named "etag" matches ETag, and it is copied with
                        // its own name and value.
                        if (HNAME_ETAG.equalsIgnoreCase(name) || HNAME_LAST_MODIFIED.equalsIgnoreCase(name) || HNAME_CACHE_CONTROL.equalsIgnoreCase(name)) {
                            outHeaderGroup.addHeader(new BasicHeader(h2.getName(), h2.getValue()));
                        }
                    }
                }
            }
        }
        return response;
    }

    @Override
    public TTResponse executeGet(int flags, String url, List<TTHeader> headers) {
        // Common params and headers are on, and no header group or request context is passed.
        SsResponse response = executeGet(flags, url, true, true,
                convertHeader(headers), null, true, null);
        return convertResponse(response);
    }

    public SsResponse executePost(int flags, String url, List<BasicNameValuePair> params, List<Header> headers) {
        // Runs with no cancel holder and no request context.
        return executePost(flags, url, params, null, null, headers);
    }

    public SsResponse executePost(int flags, String url, List<BasicNameValuePair> params, IRequestHolder[] holder, RequestContext requestContext, List<Header> headers) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        LinkedHashMap<String, String> queryMap = new LinkedHashMap<String, String>();
        Pair<String, String> pair = UrlUtils.parseUrl(url, queryMap);
        if (pair == null) {
            return null;
        }

        String host = pair.first;
        String uri = pair.second;

        INetworkApi iNetworkApi = RetrofitUtils.createSsService(host, INetworkApi.class);
        List<com.bytedance.retrofit2.client.Header> rawHeaders = new LinkedList<>();
        if (null != headers && 0 != headers.size()) {
            for (Header h : headers) {
                if (null != h) {
                    rawHeaders.add(new com.bytedance.retrofit2.client.Header(h.getName(), h.getValue()));
                }
            }
        }

        // A LinkedHashMap keeps first-insertion order while later values win. For example, pairs
        // a=1, b=2, a=3 become {a=3, b=2}.
        Map<String, String> combinedLinkedMap = new LinkedHashMap<String, String>();
        if (params != null && !params.isEmpty()) {
            for (BasicNameValuePair p : params) {
                combinedLinkedMap.put(p.getName(), p.getValue());
            }
        }
        // Common params go into the same form body as the caller's params. Unlike GET, they are
        // not added to the path.
        NetUtil.putCommonParams(combinedLinkedMap, true);

        SsResponse<String> response = null;
        if (iNetworkApi != null) {
            Call<String> call = iNetworkApi.doPost(flags, uri, queryMap, combinedLinkedMap, rawHeaders, requestContext);
            if (holder != null && holder.length > 0) {
                // The cancel action is stored before execute so it already exists while the call
                // blocks.
                holder[0] = () -> call.cancel();
            }
            response = call.execute();
        }
        return response;
    }

    public SsResponse<String> executePost(int flags, String url, Map<String, TypedOutput> parts, IRequestHolder[] holder, Header... headers) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }

        LinkedHashMap<String, String> queryMap = new LinkedHashMap<String, String>();
        Pair<String, String> pair = UrlUtils.parseUrl(url, queryMap);
        if (pair == null) {
            return null;
        }

        String host = (String) pair.first;
        String uri = (String) pair.second;

        INetworkApi iNetworkApi = RetrofitUtils.createSsService(host, INetworkApi.class);

        List<com.bytedance.retrofit2.client.Header> rawHeaders = new LinkedList<com.bytedance.retrofit2.client.Header>();
        // Here headers are converted without a null check, so every element must be non-null.
        if(headers != null && headers.length != 0) {
            for (Header header : headers) {
                rawHeaders.add(new com.bytedance.retrofit2.client.Header(header.getName(), header.getValue()));
            }
        }

        // Common params are sent as extra multipart fields.
        Map<String, String> commonParams = new LinkedHashMap<>();
        NetUtil.putCommonParams(commonParams, true);
        if (!commonParams.isEmpty()) {
            for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                if (entry == null) {
                    continue;
                }
                // This writes into the caller's parts map, so a common param whose key matches an
                // existing part replaces that part.
                parts.put(entry.getKey(), new TypedString(entry.getValue()));
            }
        }

        SsResponse<String> ssResponse = null;
        if (iNetworkApi != null) {
            Call<String> call = iNetworkApi.postMultiPart(flags, uri, queryMap, parts, rawHeaders);
            if (holder != null && holder.length > 0) {
                holder[0] = () -> call.cancel();
            }
            // The response is returned directly, so ssResponse is returned only when no service
            // was created.
            return call.execute();
        }

        return ssResponse;
    }

    @Override
    public TTResponse executePost(int flag, String url, Map<String, String> params,
                                  List<TTHeader> headers) {

        List<BasicNameValuePair> parameters = new ArrayList<>();
        // params must be non-null, and its entries become form pairs in the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            parameters.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        SsResponse response = executePost(flag, url, parameters, convertHeader(headers));
        return convertResponse(response);
    }

    public SsResponse<String> postFile(int flags, String url, String mediaName, String mediaPath, Map<String, String> params,
                                       IRequestHolder[] holder, List<Header> headers) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }

        // Caller params become text parts first, and the file part is added last under mediaName,
        // replacing any param with that name.
        LinkedHashMap<String, TypedOutput> parts = new LinkedHashMap<String, TypedOutput>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parts.put(entry.getKey(), new TypedString(entry.getValue()));
            }
        }
        parts.put(mediaName, new TypedFile(null, new File(mediaPath)));
        // headers must be non-null because toArray is called on it directly.
        return executePost(flags, url, parts, holder, headers.toArray(new Header[0]));
    }

    @Override
    public TTResponse postFile(int flag, String url, Map<String, String> params, String mediaName,
                               String mediaPath, List<TTHeader> headers) {
        // No holder is passed, so this upload cannot be cancelled.
        return convertResponse(postFile(flag, url, mediaName, mediaPath, params, null, convertHeader(headers)));
    }

    /**
     * Null entries are skipped, and a null or empty input gives an empty list rather than null.
     */
    private List<Header> convertHeader(List<TTHeader> headers) {
        List<Header> apacheHeaders = new ArrayList<>();
        if (headers != null && !headers.isEmpty()) {
            for (TTHeader th : headers) {
                if (null == th)
                    continue;
                apacheHeaders.add(new BasicHeader(th.getName(), th.getValue()));
            }
        }
        return apacheHeaders;
    }

    private TTResponse convertResponse(SsResponse response) {
        TTResponse ttResponse = null;
        if (null != response) {
            // If there is no raw response, the url stays "" and the status stays -1.
            String url = "";
            int status = -1;
            if (response.raw() != null) {
                url = response.raw().getUrl();
                status = response.raw().getStatus();
            }
            List<TTHeader> ResponseHeaders = new ArrayList<>();
            List<com.bytedance.retrofit2.client.Header> headers = response.headers();
            if (headers != null && headers.size() > 0) {
                for (com.bytedance.retrofit2.client.Header header : headers) {
                    if (null == header)
                        continue;
                    ResponseHeaders.add(new TTHeader(header.getName(), header.getValue()));
                }
            }
            // The body is cast to String, matching the Call<String> the requests create.
            ttResponse = new TTResponse(url, status, ResponseHeaders,
                    (String) response.body());
        }
        // A null SsResponse, such as from an empty URL, becomes a null TTResponse.
        return ttResponse;
    }
}
