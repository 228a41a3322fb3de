/*
 * Sends the POI service's POST requests to the configured host. doPost joins getBaseUrl and a
 * relative path into the full URL. It delegates to the host's INetwork when one is registered, and
 * otherwise falls back to post. post is a plain HttpURLConnection client that returns the body
 * only for HTTP 200 and returns null for any other status or exception.
 */
package com.bytedance.ug.sdk.poi.network;

import android.text.TextUtils;

import com.bytedance.common.utility.CommonHttpException;
import com.bytedance.ug.sdk.poi.depend.INetwork;
import com.bytedance.ug.sdk.poi.manager.HostCommonService;
import com.bytedance.ug.sdk.poi.settings.PoiSettingsApi;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class PoiNetworkUtil {

    private PoiNetworkUtil() {
    }

    /**
     * doGzip and doDefaultFilter reach only the host INetwork, and the fallback post ignores them.
     * A CommonHttpException can come only from the host implementation, because post catches its
     * own errors.
     */
    public static String doPost(String relativePath, Map<String, String> headers,
                                byte[] body, boolean doGzip, boolean doDefaultFilter) throws CommonHttpException {
        String result = null;
        INetwork network = HostCommonService.getNetwork();
        if (network != null) {
            result = network.doPost(getBaseUrl() + relativePath, headers, body, doGzip, doDefaultFilter);
        } else {
            result = post(getBaseUrl() + relativePath, headers, body);
        }
        return result;
    }

    public static String getBaseUrl() {
        String baseUrl = PoiSettingsApi.getHost();
        if (!TextUtils.isEmpty(baseUrl)) {
            baseUrl = PoiNetworkConst.HTTPS + baseUrl;
        }
        return baseUrl;
    }

    /**
     * Reads one byte at a time until read returns -1, then decodes the bytes with the platform
     * default charset. The stream is not closed here.
     */
    public static String inputStream2String(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i;
        while ((i = is.read()) != -1) {
            baos.write(i);
        }
        return baos.toString();
    }

    public static String post(String urlStr, Map<String, String> headers, byte[] body) {
        String result = null;
        URL url = null;
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("POST");
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Sets 5000 ms to establish the connection. Only the connect timeout is set here.
            urlConnection.setConnectTimeout(5000);

            // Output must be enabled before getOutputStream is called, or the body could not be
            // written.
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);

            urlConnection.setUseCaches(false);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.connect();

            DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
            out.write(body);
            out.flush();
            out.close();

            // Any status other than exactly 200, including other 2xx codes, leaves result null.
            if (urlConnection.getResponseCode() == 200) {
                result = inputStream2String(urlConnection.getInputStream());
            }
        } catch (Exception e) {
            // Every failure, whether in connecting, writing or reading, is only printed, and the
            // caller receives null.
            e.printStackTrace();
        }
        return result;
    }
}
