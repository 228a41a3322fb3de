/*
 * Declares the HTTP operations a client must provide: GET, three POST variants (form pairs,
 * multipart, raw bytes), file and video downloads, and multipart upload. Every method takes a
 * retry count first, and most also take a timeout and a URL. The interface holds no state or
 * behaviour of its own. Array-typed parameters such as IRequestHolder[], String[] and int[] are
 * mutable containers, so an implementation can hand values back to the caller through them.
 */
package com.ss.android.common.http;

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

public interface IHttpClient {
    String doGet(int maxRetries, int timeout, String url, List<Header> heads, boolean autoFillParams, boolean addNetType,
            HeaderGroup headerGroup, boolean useGzip) throws IOException;

    String doPost(int maxRetries, int timeout, String url, List<BasicNameValuePair> loginInfos, boolean autoFillParams,
            IRequestHolder[] requestHolder) throws IOException;

    String doPost(int maxRetries, int timeout, String url, List<BasicNameValuePair> nvps, MultiPart multiPart,
            IRequestHolder[] requestHolder) throws IOException;

    String doPost(int maxRetries, int timeout, String url, byte[] contentBytes, String contentType,
            String encOutParam) throws IOException;

    /**
     * Both downloadFile overloads retry up to maxRetries; this one reports through a progressor
     * and TaskInfo and can throw DownloadFileTooLargeException.
     */
    boolean downloadFile(int maxRetries, String url, String archiveity, String umDir, String umFileName,
            IDownloadPublisher<String> progressor, String method, TaskInfo taskInfo, List<BasicNameValuePair> headers,
            String[] result, int[] contentLength) throws DownloadFileTooLargeException, IOException;

    /**
     * This overload takes only a retry count and a URL and returns the body as bytes.
     */
    byte[] downloadFile(int maxRetries, String url) throws IOException;

    /**
     * The StringBuffer parameters can be filled in by an implementation, and a RedirectHandler can
     * be supplied for redirects.
     */
    boolean downloadVideo(int maxRetries, String url, StringBuffer actualUrl, StringBuffer useHeader, StringBuffer strerr,
            IDownloadPublisher<String> progressor, String method, TaskInfo taskInfo,
            List<BasicNameValuePair> headers, String[] extraData, int[] optDetail,
            RedirectHandler redirectHandler) throws DownloadFileTooLargeException, IOException;

    String uploadFile(int maxRetries, String url, MultiPart multiPart,
            IUploadPublisher<Long> uploadResultChecker, long progressUpdater,
            IRequestHolder[] requestHolder) throws IOException;

}
