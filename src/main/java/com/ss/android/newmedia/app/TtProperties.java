/*
 * Reads app configuration values through one lazily created shared instance. The constructor loads
 * the ss.properties asset into a Properties table. Every typed getter goes through readKey, which
 * uses a JSON object instead whenever one is held and returns null for a missing key or any lookup
 * error. tryLoadPropertiesFromApk can build such a JSON object from a string value found in the
 * APK, and accepts it only if it parses and has a non-empty channel.
 */
package com.ss.android.newmedia.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;

import java.util.Properties;

import org.json.JSONObject;

public class TtProperties {

    public static final String TAG = "TtProperties";

    public static final String KEY_UMENG_CHANNEL = "meta_umeng_channel";
    public static final String KEY_RELEASE_BUILD = "release_build";

    private static final String mPropertiesPath = "ss.properties";

    private JSONObject mJSONObject;
    private Properties mProperties;

    private static TtProperties sTtProperties;

    /**
     * If the asset is missing or unreadable, the error is printed and the table stays empty, so
     * every getter returns its default.
     */
    private TtProperties(Context context) {
        mProperties = new Properties();
        try {
            mProperties.load(context.getApplicationContext().getAssets().open(mPropertiesPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkChannelValid(JSONObject json) {
        try {
            // getString throws when the key is absent; the catch treats that as invalid.
            return !TextUtils.isEmpty(json.getString(KEY_UMENG_CHANNEL));
        } catch (Throwable exception) {
            Logger.d(TAG, exception.getMessage());
            return false;
        }
    }

    private String getApkPath(Context context) {
        String apkPath = null;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (null == appInfo) {
                return null;
            }
            apkPath = appInfo.sourceDir;
        } catch (Throwable e) {
        }
        return apkPath;
    }

    /**
     * Only the first call uses the context; later calls return the same instance whatever context
     * they pass.
     */
    public static TtProperties inst(Context context) {
        if (sTtProperties == null) {
            synchronized(TtProperties.class) {
                if (sTtProperties == null) {
                    sTtProperties = new TtProperties(context);
                }
            }
        }
        return sTtProperties;
    }

    private Object readKey(String key) {
        try {
            Object value = null;
            if (mJSONObject != null) {
                // JSONObject.get throws for an absent key, and the catch below turns that into
                // null.
                value = mJSONObject.get(key);
            } else if (mProperties != null && mProperties.containsKey(key)) {
                value = mProperties.get(key);
            }
            if (Logger.debug()) {
                Logger.d(TAG, key + " = " + value);
            }
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    private JSONObject tryLoadPropertiesFromApk(Context context) {
        try {
            // An empty value yields null, as do a failed lookup and invalid JSON, through the
            // catch.
            String stringValue = ApkUtil.findIdStringValue(getApkPath(context), 1903654775);
            if (TextUtils.isEmpty(stringValue)) {
                return null;
            }
            JSONObject json = new JSONObject(stringValue);
            if (!checkChannelValid(json)) {
                return null;
            }
            Logger.d(TAG, json.toString());
            return json;
        } catch (Throwable throwable) {
            return null;
        }
    }

    public Object get(String key) {
        return readKey(key);
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        Object value = readKey(key);
        // Properties loaded from the asset are stored as strings, so for those keys this getter
        // and getInt return the default; only typed values from a JSON source get through.
        if (!(value instanceof Boolean)) {
            return defaultValue;
        }
        return (Boolean)value;
    }

    public int getInt(String key, int defaultValue) {
        Object value = readKey(key);
        if (!(value instanceof Integer)) {
            return defaultValue;
        }
        return (Integer)value;
    }

    public String getString(String key, String defaultValue) {
        Object value = readKey(key);
        if (!(value instanceof String)) {
            return defaultValue;
        }
        return (String)value;
    }
}
