// Stand-in for the maker's token SDK (not served by any registry): keeps the token config and the
// session token (x-tt-token) that responses from the configured hosts carry.
package com.ss.android.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.util.List;

public final class TTTokenManager {

    private static final String TAG = "TTTokenManager";
    private static final String PREFS = "tt_token_stand_in";
    private static final String KEY_TOKEN = "x_tt_token";

    private static volatile TTTokenConfig sConfig = new TTTokenConfig();
    private static volatile SharedPreferences sPrefs;
    private static volatile String sToken = "";

    private TTTokenManager() {
    }

    /** Keeps the config and loads the token saved by an earlier run. */
    public static synchronized void initialize(Context context, TTTokenConfig config) {
        TTTokenConfig old = sConfig;
        sConfig = config != null ? config : new TTTokenConfig();
        // Hosts added before initialize (addConfigHost) are kept.
        sConfig.addHostList(old.getHostList());
        sPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sToken = sPrefs.getString(KEY_TOKEN, "");
        Log.i(TAG, "initialize: hosts=" + sConfig.getHostList() + ", has token=" + !sToken.isEmpty());
    }

    /** Adds hosts (cookie domains) whose responses carry the token. */
    public static synchronized void addConfigHost(List<String> hosts) {
        sConfig.addHostList(hosts);
    }

    /**
     * Whether the URL's host is one of the configured hosts or a sub-domain of one. Used by
     * TTTokenInterceptor; not part of the callers' API.
     */
    public static boolean isConfigHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String configHost : sConfig.getHostList()) {
            if (host.equals(configHost) || host.endsWith("." + configHost)) {
                return true;
            }
        }
        return false;
    }

    /** Stores a token a response carried; an empty value clears it. Used by TTTokenInterceptor. */
    public static synchronized void onTokenReceived(String token) {
        String value = token == null ? "" : token;
        if (value.equals(sToken)) {
            return;
        }
        sToken = value;
        if (sPrefs != null) {
            sPrefs.edit().putString(KEY_TOKEN, value).apply();
        }
        Log.d(TAG, value.isEmpty() ? "token cleared" : "token updated");
    }
}
