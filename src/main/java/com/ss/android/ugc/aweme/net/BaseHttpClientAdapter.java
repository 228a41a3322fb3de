package com.ss.android.ugc.aweme.net;

import com.ss.android.common.http.IHttpClient;
import com.ss.android.common.http.IRequestHolder;
import com.ss.android.common.http.multipart.MultiPart;
import com.ss.android.common.util.DownloadFileTooLargeException;
import com.ss.android.common.util.IDownloadPublisher;
import com.ss.android.common.util.IUploadPublisher;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.message.HeaderGroup;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.RedirectHandler;

/**
 * The HTTP client handed to Api: every call goes to the client that getClient() gives (the one
 * createClient() builds, kept in client once a subclass stores it).
 */
public abstract class BaseHttpClientAdapter implements IHttpClient {
    protected IHttpClient client;

    public abstract IHttpClient createClient();

    public IHttpClient getClient() {
        if (client == null) {
            client = createClient();
        }
        return client;
    }

    @Override
    public String doGet(int maxRetries, int timeout, String url, List<Header> heads, boolean autoFillParams,
            boolean addNetType, HeaderGroup headerGroup, boolean useGzip) throws IOException {
        return getClient().doGet(maxRetries, timeout, url, heads, autoFillParams, addNetType, headerGroup, useGzip);
    }

    @Override
    public String doPost(int maxRetries, int timeout, String url, List<BasicNameValuePair> loginInfos,
            boolean autoFillParams, IRequestHolder[] requestHolder) throws IOException {
        return getClient().doPost(maxRetries, timeout, url, loginInfos, autoFillParams, requestHolder);
    }

    @Override
    public String doPost(int maxRetries, int timeout, String url, List<BasicNameValuePair> nvps, MultiPart multiPart,
            IRequestHolder[] requestHolder) throws IOException {
        return getClient().doPost(maxRetries, timeout, url, nvps, multiPart, requestHolder);
    }

    @Override
    public String doPost(int maxRetries, int timeout, String url, byte[] contentBytes, String contentType,
            String encOutParam) throws IOException {
        return getClient().doPost(maxRetries, timeout, url, contentBytes, contentType, encOutParam);
    }

    @Override
    public boolean downloadFile(int maxRetries, String url, String archiveity, String umDir, String umFileName,
            IDownloadPublisher<String> progressor, String method, TaskInfo taskInfo, List<BasicNameValuePair> headers,
            String[] result, int[] contentLength) throws DownloadFileTooLargeException, IOException {
        return getClient().downloadFile(maxRetries, url, archiveity, umDir, umFileName, progressor, method, taskInfo,
                headers, result, contentLength);
    }

    @Override
    public byte[] downloadFile(int maxRetries, String url) throws IOException {
        return getClient().downloadFile(maxRetries, url);
    }

    @Override
    public boolean downloadVideo(int maxRetries, String url, StringBuffer actualUrl, StringBuffer useHeader,
            StringBuffer strerr, IDownloadPublisher<String> progressor, String method, TaskInfo taskInfo,
            List<BasicNameValuePair> headers, String[] extraData, int[] optDetail, RedirectHandler redirectHandler)
            throws DownloadFileTooLargeException, IOException {
        return getClient().downloadVideo(maxRetries, url, actualUrl, useHeader, strerr, progressor, method, taskInfo,
                headers, extraData, optDetail, redirectHandler);
    }

    @Override
    public String uploadFile(int maxRetries, String url, MultiPart multiPart, IUploadPublisher<Long> uploadResultChecker,
            long progressUpdater, IRequestHolder[] requestHolder) throws IOException {
        return getClient().uploadFile(maxRetries, url, multiPart, uploadResultChecker, progressUpdater, requestHolder);
    }
}
