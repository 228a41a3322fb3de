/*
 * Bridges the account SDK's INetWork interface onto a Retrofit-style INetworkApi service. The
 * three interface methods turn TTHeader lists into legacy Header objects, call a public overload,
 * and wrap the returned SsResponse as a TTResponse. Each overload follows the same path. It splits
 * the URL into host and path plus a parameter map, creates a service for that host, and copies the
 * headers into retrofit headers. It then adds common parameters at Level.L0 and runs the call
 * synchronously on the calling thread. The class holds no instance state between calls, so one
 * object can serve many requests.
 */
package com.bytedance.auto.lite.account.core;

import android.content.Context;
import android.util.Pair;

import androidx.collection.ArrayMap;

import com.bytedance.bdinstall.Level;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NetWorkClient implements INetWork {

    /**
     * Names of the response headers that executeGet copies into a caller's HeaderGroup; matching
     * ignores case.
     */
    public static final String HNAME_CACHE_CONTROL = "Cache-Control";
    public static final String HNAME_ETAG = "ETag";
    public static final String HNAME_LAST_MODIFIED = "Last-Modified";

    @Override
    public int checkResponseException(Context context, Throwable throwable) {
        // Maps a failure to the account SDK's error code. An HTTP 503 gives -19, any other
        // HttpResponseException gives -16, and anything else gives 0, including a null throwable,
        // since instanceof is false for null.
        if (throwable instanceof HttpResponseException) {
            HttpResponseException e = (HttpResponseException) throwable;
            if (e.getStatusCode() == 503) {
                return -19;
            }

            return -16;
        }
        return 0;
    }

    /**
     * Builds a new list of legacy headers and skips null entries. A null or empty input yields an
     * empty list rather than null, so callers can pass the result straight on.
     */
    private List<Header> convertHeader(List<TTHeader> headerList) {
        List<Header> list = new ArrayList<>();
        if (headerList == null || headerList.isEmpty()) {
            return list;
        }
        for (TTHeader header : headerList) {
            if (header == null) {
                continue;
            }

            list.add(new BasicHeader(header.getName(), header.getValue()));
        }

        return list;
    }

    /**
     * A null response gives null. When the raw response is missing, the URL stays "" and the
     * status stays -1, but headers and body are still copied. Null header entries are dropped.
     */
    private TTResponse convertResponse(SsResponse<String> response) {
        if (response == null) {
            return null;
        }

        String url = "";
        int statusCode = -1;
        if (response.raw() != null) {
            url = response.raw().getUrl();
            statusCode = response.raw().getStatus();
        }

        List<TTHeader> retList = new ArrayList<>();

        List<com.bytedance.retrofit2.client.Header> headers = response.headers();
        if (headers != null && headers.size() > 0) {
            for (com.bytedance.retrofit2.client.Header header : headers) {
                if (header != null) {
                    retList.add(new TTHeader(header.getName(), header.getValue()));
                }
            }
        }

        return new TTResponse(url, statusCode, retList, response.body());
    }

    @Override
    public TTResponse executeGet(int flag, String url, List<TTHeader> headerList) {
        // Uses the full GET overload with common parameters and the background flag on, no
        // response-header capture and no request context. A null result from it, such as for an
        // empty URL, comes back as null.
        SsResponse<String> response = executeGet(flag, url, true, true,
            convertHeader(headerList), null, true, null);
        return convertResponse(response);
    }

    @Override
    public TTResponse executePost(int flag, String url, Map<String, String> params,
                                  List<TTHeader> headerList) {
        // The map must not be null, because its entry set is read directly. Each entry becomes one
        // name/value pair.
        List<BasicNameValuePair> paramList = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            paramList.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        SsResponse<String> response = executePost(flag, url, paramList, convertHeader(headerList));
        return convertResponse(response);
    }

    @Override
    public TTResponse postFile(int flag, String url, Map<String, String> params, String fileName, String filePath, List<TTHeader> headerList) {
        // Note the argument order. fileName becomes the multipart field key and filePath is the
        // file uploaded. No cancel holder is passed.
        SsResponse<String> response = postFile(flag, url, fileName, filePath, params, null, convertHeader(headerList));
        return convertResponse(response);
    }

    /**
     * @param responseHeaders 当不为null时，保存返回的http头(etag, last-modifed等)
     * @param context:      能链接本次请求和本次请求结果的上下文
     */
    public SsResponse executeGet(int flags, String urlString, boolean addCommonParams, boolean inBackground, List<Header> headersList,
                                 HeaderGroup responseHeaders, boolean cacheControl, RequestContext context) {
        // An empty URL, a URL that UrlUtils cannot parse, or a host for which no service is
        // created each lead to a null return with no request sent.
        if (StringUtils.isEmpty(urlString)) {
            return null;
        }

        ArrayMap<String, String> commonParameters = new ArrayMap<>();
        // parseUrl returns host and path and fills commonParameters. The host selects the service,
        // while the path and the map go to doGet as separate arguments.
        Pair<String, String> urlPair = UrlUtils.parseUrl(urlString, commonParameters);
        if (urlPair == null) {
            return null;
        }

        String host = urlPair.first;
        String url = urlPair.second;

        INetworkApi iNetworkApi = RetrofitUtils.createSsService(host, INetworkApi.class);

        List<com.bytedance.retrofit2.client.Header> headers = new LinkedList<com.bytedance.retrofit2.client.Header>();
        // Null headers are skipped and the rest keep their order.
        if (headersList != null && !headersList.isEmpty()) {
            for (Header header : headersList) {
                if (header == null) {
                    continue;
                }
                com.bytedance.retrofit2.client.Header ttHeader = new com.bytedance.retrofit2.client.Header(
                    header.getName(), header.getValue());
                headers.add(ttHeader);
            }
        }
        SsResponse<String> hResponse = null;
        if (iNetworkApi != null) {
            // Level.L0 common parameters are appended to the path itself, in addition to the map
            // that parseUrl filled.
            String realUrl = NetUtil.addCommonParamsWithLevel(url, true, Level.L0);
            Call<String> call = iNetworkApi.doGet(inBackground, flags, realUrl,
                commonParameters, headers, context);
            // Blocks until the response arrives. Nothing here catches a failure from execute, so
            // it reaches the caller, where checkResponseException can classify it.
            hResponse = call.execute();
            // Only ETag, Last-Modified and Cache-Control are kept, matched ignoring case but
            // stored under the server's spelling. For example, "etag: abc" is added as etag=abc,
            // while Content-Type is ignored. addHeader appends, so a reused group keeps its
            // earlier values too.
            if (responseHeaders != null) {
                List<com.bytedance.retrofit2.client.Header> headerList = hResponse.headers();
                if (headerList != null && !headerList.isEmpty()) {
                    for (com.bytedance.retrofit2.client.Header header : headerList) {
                        String hName = header.getName();
                        if (HNAME_ETAG.equalsIgnoreCase(hName) ||
                            HNAME_LAST_MODIFIED.equalsIgnoreCase(hName) ||
                            HNAME_CACHE_CONTROL.equalsIgnoreCase(hName)) {
                            responseHeaders.addHeader(new BasicHeader(header.getName(), header.getValue()));
                        }
                    }
                }
            }
        }
        return hResponse;
    }

    public SsResponse<String> postFile(int flags, String urlString, String fileKey, String filePath, Map<String, String> params, IRequestHolder[] holders, List<Header> headersList) {
        if (StringUtils.isEmpty(urlString)) {
            return null;
        }
        // Each text parameter becomes a TypedString part.
        Map<String, TypedOutput> typedOutputMap = new ArrayMap<>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                typedOutputMap.put(entry.getKey(), new TypedString(entry.getValue()));
            }
        }
        // The file part is put last. If params already holds a key equal to fileKey, the file
        // replaces that text value. The part is created with a null MIME type.
        typedOutputMap.put(fileKey, new TypedFile(null, new File(filePath)));
        // headersList must not be null, because it is turned into an array directly.
        return executePost(flags, urlString, typedOutputMap, holders, headersList.toArray(new Header[0]));
    }

    public SsResponse executePost(int flags, String urlString, List<BasicNameValuePair> params,
                                  List<Header> headersList) {
        // Shortcut with no cancel holder and no request context.
        return executePost(flags, urlString, params, null, null,
            headersList);
    }

    public SsResponse executePost(int flags, String urlString, List<BasicNameValuePair> params,
                                  IRequestHolder[] holders, RequestContext requestContext, List<Header> headersList) {
        if (StringUtils.isEmpty(urlString)) {
            return null;
        }
        ArrayMap<String, String> commonParameters = new ArrayMap<>();
        Pair<String, String> urlPair = UrlUtils.parseUrl(urlString, commonParameters);
        if (urlPair == null) {
            return null;
        }
        String host = urlPair.first;
        String url = urlPair.second;
        INetworkApi iNetworkApi = RetrofitUtils.createSsService(host, INetworkApi.class);
        List<com.bytedance.retrofit2.client.Header> headers = new LinkedList<com.bytedance.retrofit2.client.Header>();
        if (headersList != null && headersList.size() != 0) {
            for (Header header : headersList) {
                if (header == null) {
                    continue;
                }

                com.bytedance.retrofit2.client.Header ttHeader = new com.bytedance.retrofit2.client.Header(header.getName(), header.getValue());
                headers.add(ttHeader);
            }
        }
        // Fields are collected into a map, so pairs sharing a name collapse. With ("a","1") then
        // ("a","2"), only a=2 is sent.
        Map<String, String> paramMap = new ArrayMap<>();
        if (params != null && !params.isEmpty()) {
            for (BasicNameValuePair param : params) {
                paramMap.put(param.getName(), param.getValue());
            }
        }
        // Here the Level.L0 common parameters go into the form body, not the URL.
        NetUtil.putCommonParamsWithLevel(paramMap, true, Level.L0);
        SsResponse<String> hResponse = null;
        if (iNetworkApi != null) {
            Call<String> call = iNetworkApi.doPost(flags, url, commonParameters, paramMap, headers, requestContext);
            // When the caller passes a holder array, slot 0 receives a canceller for this call
            // before it starts, so another thread can abort the blocking execute below. Only slot
            // 0 is ever written.
            if (holders != null && holders.length > 0) {
                holders[0] = () -> call.cancel();
            }
            hResponse = call.execute();
        }
        return hResponse;
    }

    public SsResponse<String> executePost(int flags, String urlString, Map<String, TypedOutput> formFields,
                                          IRequestHolder[] holders, Header... headers) {
        if (StringUtils.isEmpty(urlString)) {
            return null;
        }
        ArrayMap<String, String> commonParameters = new ArrayMap<>();
        Pair<String, String> urlPair = UrlUtils.parseUrl(urlString, commonParameters);
        if (urlPair == null) {
            return null;
        }

        String host = urlPair.first;
        String url = urlPair.second;
        INetworkApi iNetworkApi = RetrofitUtils.createSsService(host, INetworkApi.class);
        List<com.bytedance.retrofit2.client.Header> tempHeaders = new LinkedList<com.bytedance.retrofit2.client.Header>();
        if (headers != null && headers.length != 0) {
            for (Header header : headers) {
                com.bytedance.retrofit2.client.Header ttHeader = new com.bytedance.retrofit2.client.Header(header.getName(), header.getValue());
                tempHeaders.add(ttHeader);
            }
        }
        // Level.L0 common parameters are gathered into a separate map and then written into
        // formFields as text parts. The caller's map is therefore modified, and a field with the
        // same key is replaced.
        Map<String, String> commonParams = new ArrayMap<>();
        NetUtil.putCommonParamsWithLevel(commonParams, true, Level.L0);
        if (!commonParams.isEmpty()) {
            for (Map.Entry<String, String> params : commonParams.entrySet()) {
                if (params == null) {
                    continue;
                }
                formFields.put(params.getKey(), new TypedString(params.getValue()));
            }
        }
        SsResponse<String> hResponse = null;
        if (iNetworkApi != null) {
            Call<String> call = iNetworkApi.postMultiPart(flags, url, commonParameters, formFields, tempHeaders);
            if (holders != null && holders.length > 0) {
                holders[0] = () -> call.cancel();
            }
            hResponse = call.execute();
        }
        return hResponse;
    }

}
