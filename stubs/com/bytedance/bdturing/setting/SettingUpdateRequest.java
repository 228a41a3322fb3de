// Stand-in for the maker's captcha SDK (not served by any registry): one fetch of the captcha settings.
// The settings come from the local replacement server when the "byteauto.server" property names it
// (GET <server>/captcha/settings with the app's identity); without it nothing is fetched.
package com.bytedance.bdturing.setting;

import android.net.Uri;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class SettingUpdateRequest {

    public interface Callback {
        void onResponse(int code, String msg, long duration);
    }

    private final ConfigProvider provider;

    SettingUpdateRequest(ConfigProvider provider) {
        this.provider = provider;
    }

    /** The answer's body on HTTP 200, else null; callback hears the code (-1: no server or no answer). */
    String fetch(Callback callback) {
        String server = System.getProperty("byteauto.server");
        long start = SystemClock.elapsedRealtime();
        if (server == null || server.isEmpty()) {
            callback.onResponse(-1, "no settings server", 0);
            return null;
        }
        String url = Uri.parse(server).buildUpon().appendEncodedPath("captcha/settings")
                .appendQueryParameter("aid", provider.getAppId())
                .appendQueryParameter("app_name", provider.getAppName())
                .appendQueryParameter("app_version", provider.getAppVersion())
                .appendQueryParameter("sdk_version", provider.getSDKVersion())
                .appendQueryParameter("channel", provider.getChannel())
                .appendQueryParameter("device_id", provider.getDeviceId())
                .appendQueryParameter("install_id", provider.getInstallId())
                .appendQueryParameter("lang", provider.getLang())
                .appendQueryParameter("region", provider.getRegion())
                .appendQueryParameter("user_id", provider.getUserId())
                .build().toString();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            int code = connection.getResponseCode();
            String body = null;
            if (code == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    body = new String(out.toByteArray(), StandardCharsets.UTF_8);
                }
            }
            callback.onResponse(code, connection.getResponseMessage(), SystemClock.elapsedRealtime() - start);
            return body;
        } catch (IOException e) {
            callback.onResponse(-1, String.valueOf(e), SystemClock.elapsedRealtime() - start);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
