/*
 * Performs the same status-and-body requests as HttpUrlConnectionClient, but through a TTNet
 * Retrofit call built from TTNetInterface. doRequest assembles a fixed header list, picks the GET
 * or POST interface method, and executes the call synchronously. It then copies the streamed body
 * to a file or to memory. findHeaderValue pulls one response header for the NetMonitor trace on
 * both success and failure.
 */
package com.bytedance.mobsec.matrix.net;

import com.bytedance.frameworks.baselib.network.http.parser.StreamParser;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import ms.bd.oaid.NetMonitor;
import ms.bd.oaid.StringDecoder;

public final class TTNetHttpClient extends BaseNetClient {
    /**
     * Returns the value of the first header whose name matches case-insensitively, or null for a
     * null or empty list or when nothing matches.
     */
    private String findHeaderValue(List<Header> headers) {
        if (headers != null && headers.size() > 0) {
            for (Header header : headers) {
                if (header != null && ((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]))
                        .equalsIgnoreCase(header.getName())) {
                    return header.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Returns {status code as a string, body bytes}. The code is "-1" when no response arrived,
     * and the bytes are null on failure or when the body was written to saveFile.
     */
    private Object[] doRequest(String targetUrl, byte[] body, String extraHeaders, String saveFile, boolean method2) {
        byte[] result = null;
        OutputStream os = null;
        InputStream in = null;
        Call<TypedInput> call = null;
        SsResponse response = null;
        int resCode = -1;
        NetMonitor.RequestTrace monitorInfo = new NetMonitor.RequestTrace();
        try {
            List<Header> headerList = new ArrayList<Header>();
            // Unlike the HttpURLConnection client, this header is always added, with extraHeaders
            // appended to a fixed prefix.
            headerList.add(new Header((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]),
                    (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]) + extraHeaders));
            headerList.add(new Header((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]),
                    (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0])));
            headerList.add(new Header((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]),
                    (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0])));
            headerList.add(new Header((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]),
                    (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0])));
            // A Retrofit proxy is created per request for the target URL.
            TTNetInterface ttNetInterface = RetrofitUtils.getSsRetrofit(targetUrl).create(TTNetInterface.class);

            if (method2) {
                // The body is wrapped with a fixed MIME type string from StringDecoder.
                call = ttNetInterface.post(targetUrl, headerList,
                        new TypedByteArray((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]), body));
            } else {
                call = ttNetInterface.get(targetUrl, headerList);
            }

            monitorInfo.begin(targetUrl);
            // Runs synchronously on the calling thread; a failure goes to the catch block with
            // resCode still -1.
            response = call.execute();
            resCode = response.code();
            monitorInfo.onResponse(findHeaderValue(response.headers()), resCode);

            // The body is copied for every status code, not only 200, so an error response body is
            // returned as the result.
            if (saveFile != null) {
                os = new FileOutputStream(saveFile);
            } else {
                os = new ByteArrayOutputStream();
            }

            byte[] buffer = new byte[1024];
            int readBytes;
            in = ((TypedInput) response.body()).in();
            // Reads at most 1024 bytes per pass and stops when read returns -1 at end of stream.
            while ((readBytes = in.read(buffer, 0, 1024)) > 0) {
                os.write(buffer, 0, readBytes);
            }
            os.flush();
            if (os instanceof ByteArrayOutputStream) {
                result = ((ByteArrayOutputStream) os).toByteArray();
            }
        } catch (Throwable e) {
            // Catching Throwable means any error, including one thrown while reading the body,
            // yields result null and an onError report with whatever status was already received.
            String TAG = (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]);
            // only failed requests are reported here
            monitorInfo.onError(response != null ? findHeaderValue(response.headers()) : null, resCode);
        } finally {
            StreamParser.safeClose(in);
            StreamParser.safeClose(os);
            // The call is cancelled after every attempt, including successful ones, once the
            // streams are closed.
            if (call != null) {
                call.cancel();
            }
        }
        return new Object[]{String.valueOf(resCode), result};
    }

    @Override
    public Object[] download(String url, String saveFile) {
        return doRequest(url, null, null, saveFile, false);
    }

    @Override
    public Object[] post2(String url, byte[] body, String extraHeaders) {
        return doRequest(url, body, extraHeaders, null, true);
    }

    @Override
    public Object[] get2(String url, String extraHeaders) {
        return doRequest(url, null, extraHeaders, null, false);
    }

    public interface TTNetInterface {
        @Streaming
        @GET
        Call<TypedInput> get(@Url String url, @HeaderList List<Header> header);

        @POST
        @Streaming
        Call<TypedInput> post(@Url String url, @HeaderList List<Header> header, @Body TypedByteArray body);
    }
}
