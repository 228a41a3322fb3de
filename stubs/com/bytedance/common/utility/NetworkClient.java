// Stand-in for the maker's common utility library (com.bytedance.common.utility, not served by any
// registry): the process-wide HTTP client that SDKs (AppLog, settings, event sender) post through.
// The app installs its implementation with setDefault.
package com.bytedance.common.utility;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public abstract class NetworkClient {
    private static volatile NetworkClient sDefault;

    public static void setDefault(NetworkClient client) {
        sDefault = client;
    }

    /** The client set with setDefault, or null before it. */
    public static NetworkClient getDefault() {
        return sDefault;
    }

    public static class ReqContext {
        public boolean addCommonParams;
    }

    public abstract String get(String url, Map<String, String> headers, ReqContext reqContext)
            throws CommonHttpException;

    public abstract String post(String url, List<Pair<String, String>> params, Map<String, String> headers,
                                ReqContext reqContext) throws CommonHttpException;

    public abstract String post(String url, byte[] data, Map<String, String> headers, ReqContext reqContext)
            throws CommonHttpException;

    /** Posts data with the given Content-Type, gzip-compressed (Content-Encoding: gzip) when asked. */
    public String post(String url, byte[] data, boolean gzip, String contentType, boolean addCommonParams)
            throws CommonHttpException {
        Map<String, String> headers = new LinkedHashMap<>();
        if (contentType != null) {
            headers.put("Content-Type", contentType);
        }
        byte[] body = data != null ? data : new byte[0];
        if (gzip) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
                    zip.write(body);
                }
                body = out.toByteArray();
            } catch (IOException e) {
                throw new CommonHttpException(0, e.getMessage());
            }
            headers.put("Content-Encoding", "gzip");
        }
        ReqContext context = new ReqContext();
        context.addCommonParams = addCommonParams;
        return post(url, body, headers, context);
    }
}
