/*
 * Performs a single HTTP or HTTPS request with HttpURLConnection and returns its status and body.
 * download, get2 and post2 all funnel into doRequest, which they call with different flags:
 * whether a body is written, whether extra headers are sent, and whether the response is saved to
 * a file. HTTPS connections share one lazily created socket factory. Each request is reported to a
 * NetMonitor trace on response or on failure.
 */
package com.bytedance.mobsec.matrix.net;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import ms.bd.oaid.NetMonitor;
import ms.bd.oaid.StringDecoder;

/**
 * 使用 HttpURLConnection 发起网络请求
 */
public final class HttpUrlConnectionClient extends BaseNetClient {
    /**
     * Created on the first HTTPS request and reused for later ones.
     */
    private SSLSocketFactory sslSocketFactory;

    /**
     * Returns {status code as a string, body bytes}. The code is "-1" if no response arrived, and
     * the bytes are null for non-200 responses, for failures, or when the body went to saveFile;
     * for example a 404 gives {"404", null}.
     */
    private Object[] doRequest(String targetUrl, byte[] body, String extraHeaders, String saveFile, boolean method2) {
        HttpURLConnection connection = null;
        int resCode = -1;
        InputStream in = null;
        OutputStream os = null;
        byte[] result = null;
        NetMonitor.RequestTrace monitorInfo = new NetMonitor.RequestTrace();
        try {
            URL url = new URL(targetUrl);
            connection = (HttpURLConnection) url.openConnection();
            //https
            if (connection instanceof HttpsURLConnection) {
                // Checked again inside the class lock so concurrent first requests build only one
                // factory.
                if (sslSocketFactory == null) {
                    synchronized (HttpUrlConnectionClient.class) {
                        if (sslSocketFactory == null) {
                            SSLContext context = SSLContext.getInstance((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]));
                            // Null arguments make the context use the default key managers, trust
                            // managers and random source.
                            context.init(null, null, null);
                            sslSocketFactory = context.getSocketFactory();
                        }
                    }
                }
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }

            // Connecting may take up to 10 seconds and each read up to 5 seconds before a timeout
            // exception lands in the catch block.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(5 * 1000);
            connection.setRequestProperty((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]),
                    (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]));
            connection.setRequestProperty((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]),
                    (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]));
            connection.setRequestProperty((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]),
                    (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]));
            connection.setRequestProperty((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]),
                    (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]));
            // Blank or null extraHeaders adds no header, which is always the case for download.
            if (extraHeaders != null && extraHeaders.trim().length() > 0) {
                connection.setRequestProperty((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]),
                        String.format((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]), extraHeaders));
            }

            monitorInfo.begin(targetUrl);
            // Only post2 sets method2; without it no method is set, so HttpURLConnection sends its
            // default GET.
            if (method2) {
                connection.setRequestMethod((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]));
                connection.setDoOutput(true);
                os = new DataOutputStream(connection.getOutputStream());
                os.write(body);
                os.flush();
            }

            // Reading the status code is what completes the request and receives the response.
            resCode = connection.getResponseCode();
            monitorInfo.onResponse(connection.getHeaderField((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0])), resCode);

            if (resCode == 200) {
                in = new BufferedInputStream(connection.getInputStream());
                OutputStream out;
                // With a save path the body is streamed to the file and result stays null.
                if (saveFile != null) {
                    out = new FileOutputStream(saveFile);
                } else {
                    out = new ByteArrayOutputStream();
                }

                byte[] buffer = new byte[256];
                int readBytes;
                // Stops when read returns -1 at end of stream.
                while ((readBytes = in.read(buffer)) > 0) {
                    out.write(buffer, 0, readBytes);
                }
                out.flush();
                if (out instanceof ByteArrayOutputStream) {
                    result = ((ByteArrayOutputStream) out).toByteArray();
                }
                out.close();
            }
        } catch (Exception e) {
            String TAG = (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]);
            // Discards any partial result, and the monitor gets the failure with the last known
            // status, which is -1 if none was read.
            result = null;
            // only failed requests are reported here
            monitorInfo.onError(connection != null ? connection.getHeaderField((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0])) : null, resCode);
        } finally {
            closeQuietly(in);
            closeQuietly(os);
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    String TAG = (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]);
                }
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
}
