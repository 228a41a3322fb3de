// Stand-in for the maker's captcha SDK (not served by any registry): the captcha's settings, one JSON
// object per service ("common", "sms", "verify", "qa"; a service's "host" and "cdn"). The last fetched
// settings are kept in SharedPreferences and read until a fetch brings new ones.
package com.bytedance.bdturing.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SettingsManager {

    public static final SettingsManager INSTANCE = new SettingsManager();

    private static final String TAG = "BdTuringSettings";
    private static final String PREFS = "bdturing_settings";
    private static final String KEY = "settings";

    private final List<SettingUpdateRequest.Callback> callbacks = new CopyOnWriteArrayList<>();
    private volatile JSONObject settings = new JSONObject();
    private SharedPreferences prefs;

    private SettingsManager() {
    }

    /** Reads the kept settings, then fetches new ones on the provider's worker looper. */
    public void init(Context context, ConfigProvider provider) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        settings = parse(prefs.getString(KEY, null));
        new Handler(provider.getWorkerLooper()).post(() -> {
            String body = new SettingUpdateRequest(provider).fetch((code, msg, duration) -> {
                for (SettingUpdateRequest.Callback callback : callbacks) {
                    callback.onResponse(code, msg, duration);
                }
            });
            if (body != null) {
                JSONObject fetched = parse(body);
                settings = fetched;
                prefs.edit().putString(KEY, fetched.toString()).apply();
            }
        });
    }

    public void addCallback(SettingUpdateRequest.Callback callback) {
        callbacks.add(callback);
    }

    /** The service's settings; an empty object when there are none. */
    public JSONObject getServiceSettings(String service) {
        JSONObject found = service == null ? null : settings.optJSONObject(service);
        return found != null ? found : new JSONObject();
    }

    public String getHost(String service) {
        return getServiceSettings(service).optString("host", null);
    }

    public String getCDN(String service) {
        return getServiceSettings(service).optString("cdn", null);
    }

    private static JSONObject parse(String json) {
        if (json == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Log.w(TAG, "settings unreadable", e);
            return new JSONObject();
        }
    }
}
