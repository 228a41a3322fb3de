/*
 * Adapts the legacy client calls to the network stack. Text requests go straight to NetworkUtils.
 * Both downloadFile variants and downloadVideo use download, which splits the URL, takes the
 * host's service from the cache that getNetworkApi fills, runs a GET and reads the whole body into
 * memory. A host without a service makes download return null, which callers turn into false or a
 * null result instead of an exception.
 */
package com.bytedance.ies.net.cronet;

import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.common.http.IHttpClient;
import com.ss.android.common.http.IRequestHolder;
import com.ss.android.common.http.multipart.MultiPart;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.IUploadPublisher;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.message.HeaderGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.RedirectHandler;

import android.util.Pair;

/**
 * The IES HTTP client: requests go through the network stack (NetworkUtils for text calls, one
 * network service per host for downloads, created on first use).
 */
public class CronetHttpClient implements IHttpClient {
    private final Map<String, IIESNetworkApi> apis = new HashMap<>();
    /** Interceptors handed in by the owner of this client. */
    public final List<Interceptor> interceptors = new ArrayList<>();

    /**
     * Synchronized so concurrent callers for a new host build and store one service; later calls
     * reuse the cached instance.
     */
    public synchronized IIESNetworkApi getNetworkApi(String host) {
        IIESNetworkApi api = apis.get(host);
        if (api == null) {
            api = RetrofitUtils.createSsService(host, IIESNetworkApi.class);
            // A null service is not stored, so the next call for that host tries to create it
            // again.
            if (api != null) {
                apis.put(host, api);
            }
        }
        return api;
    }

    /** The value of the first header named name (case-insensitive), or null. */
    public static String getHeaderValue(List<Header> headers, String name) {
        // A null list or name gives null; null entries in the list are skipped below.
        if (headers == null || name == null) {
            return null;
        }
        for (Header header : headers) {
            // The first match wins: with headers "content-type: a" then "Content-Type: b", asking
            // for "CONTENT-TYPE" returns "a".
            if (header != null && name.equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }

    @Override
    public String doGet(int maxRetries, int timeout, String url, List<com.ss.android.http.legacy.Header> heads,
            boolean autoFillParams, boolean addNetType, HeaderGroup headerGroup, boolean useGzip) throws IOException {
        return NetworkUtils.executeGet(0, url, useGzip, autoFillParams, heads, headerGroup, true);
    }

    @Override
    public String doPost(int maxRetries, int timeout, String url, List<BasicNameValuePair> loginInfos,
            boolean autoFillParams, IRequestHolder[] requestHolder) throws IOException {
        return NetworkUtils.executePost(0, url, loginInfos, requestHolder);
    }

    /** The form fields are posted; the multipart body types carry no parts of their own here. */
    @Override
    public String doPost(int maxRetries, int timeout, String url, List<BasicNameValuePair> nvps, MultiPart multiPart,
            IRequestHolder[] requestHolder) throws IOException {
        return NetworkUtils.executePost(0, url, nvps, requestHolder);
    }

    @Override
    public String doPost(int maxRetries, int timeout, String url, byte[] contentBytes, String contentType,
            String encOutParam) throws IOException {
        return NetworkUtils.executePost(0, timeout, url, contentBytes, NetworkUtils.CompressType.NONE, contentType);
    }

    /** Saves the body as umDir/umFileName; result[0] gets the file's path, contentLength[0] its size. */
    @Override
    public boolean downloadFile(int maxRetries, String url, String archiveity, String umDir, String umFileName,
            IDownloadPublisher<String> progressor, String method, TaskInfo taskInfo, List<BasicNameValuePair> headers,
            String[] result, int[] contentLength) throws IOException {
        byte[] body = download(url, headers);
        // A null body means the host had no service; nothing is written and the output arrays stay
        // unchanged.
        if (body == null) {
            return false;
        }
        File dir = new File(umDir);
        // Missing parent directories are created; an existing directory is accepted and a failed
        // creation is an IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, umFileName);
        // Replaces any existing file of that name; the outputs below are set only after the whole
        // body was written.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body);
        }
        if (result != null && result.length > 0) {
            result[0] = file.getAbsolutePath();
        }
        if (contentLength != null && contentLength.length > 0) {
            contentLength[0] = body.length;
        }
        return true;
    }

    @Override
    public byte[] downloadFile(int maxRetries, String url) throws IOException {
        return download(url, null);
    }

    /** Fetches the video; actualUrl gets the URL fetched, strerr the failure if any. */
    @Override
    public boolean downloadVideo(int maxRetries, String url, StringBuffer actualUrl, StringBuffer useHeader,
            StringBuffer strerr, IDownloadPublisher<String> progressor, String method, TaskInfo taskInfo,
            List<BasicNameValuePair> headers, String[] extraData, int[] optDetail, RedirectHandler redirectHandler)
            throws IOException {
        // Recorded before the fetch, so actualUrl holds the URL even when the download fails.
        if (actualUrl != null) {
            actualUrl.append(url);
        }
        try {
            // False only when the host has no service; strerr stays empty in that case.
            return download(url, headers) != null;
        } catch (IOException e) {
            // The failure message goes into strerr and the exception is still rethrown.
            if (strerr != null) {
                strerr.append(e.getMessage());
            }
            throw e;
        }
    }

    /** Posts to url; the multipart body types carry no parts of their own here. */
    @Override
    public String uploadFile(int maxRetries, String url, MultiPart multiPart, IUploadPublisher<Long> uploadResultChecker,
            long progressUpdater, IRequestHolder[] requestHolder) throws IOException {
        return NetworkUtils.executePost(0, url, null, requestHolder);
    }

    /** The body of a GET of url, or null when the host has no network service. */
    private byte[] download(String url, List<BasicNameValuePair> headers) throws IOException {
        LinkedHashMap<String, String> query = new LinkedHashMap<>();
        // parseUrl yields a pair whose first part keys the service and whose second is the request
        // path; the query map it is given is sent along as the request's query parameters.
        Pair<String, String> urlPair = UrlUtils.parseUrl(url, query);
        IIESNetworkApi api = urlPair == null ? null : getNetworkApi(urlPair.first);
        if (api == null) {
            return null;
        }
        List<Header> headerList = new ArrayList<>();
        if (headers != null) {
            for (BasicNameValuePair pair : headers) {
                headerList.add(new Header(pair.getName(), pair.getValue()));
            }
        }
        SsResponse<TypedInput> response = api.downloadFile(false, -1, urlPair.second, query, headerList, null).execute();
        // An unsuccessful response or a missing body becomes an IOException naming the status code
        // and the URL.
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("HTTP " + response.code() + " for " + url);
        }
        // The body is copied in 8192-byte chunks into memory, so the whole file is held before
        // returning; the stream is closed by try-with-resources.
        try (InputStream in = response.body().in()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
