/*
 * Lazily created singleton that reads key-value settings from the "ss.properties" asset. Lookups
 * use jsonConfig when it is set and fall back to the properties otherwise. Any lookup error yields
 * null, which getString turns into the caller's default.
 */
package com.ss.android.newmedia.common;

import android.content.Context;

import com.bytedance.common.utility.Logger;

import java.util.Properties;

import org.json.JSONObject;

public class AppConfig {
    private static AppConfig instance;
    private Properties properties = new Properties();
    private JSONObject jsonConfig;

    private AppConfig(Context ctx) {
        try {
            this.properties.load(ctx.getApplicationContext().getAssets().open("ss.properties"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first caller's context is used to load the file; later contexts are ignored.
     */
    public static AppConfig getInstance(Context ctx) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig(ctx);
                }
            }
        }

        return instance;
    }

    /**
     * When jsonConfig is non-null the properties are never consulted. A key missing from the JSON
     * makes get throw, which is caught and gives null.
     */
    private Object getValue(String key) {
        Object value = null;
        try {
            if (this.jsonConfig != null) {
                value = this.jsonConfig.get(key);
            } else if (this.properties != null && this.properties.containsKey(key)) {
                value = this.properties.get(key);
            }

            if (Logger.debug()) {
                Logger.d("TtProperties", key + " = " + value);
            }
        } catch (Exception e) {
            value = null;
        }

        return value;
    }

    /**
     * Null or non-String values, such as JSON numbers, return defVal.
     */
    public final String getString(String key, String defVal) {
        Object value = getValue(key);
        return !(value instanceof String) ? defVal : (String) value;
    }
}
