/*
 * Wraps an Android SharedPreferences file with tolerant reads and writes: getDefault shares one
 * wrapper over the file named by DEFAULT_NAME, and getInstance builds a fresh wrapper for any
 * other name. Every accessor first checks that the backing preferences exist and the key is
 * non-empty; if not, reads return the caller's default and writes do nothing.
 */
package com.bytedance.ug.sdk.poi.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharePreferenceHelper {

    private static final String DEFAULT_NAME = "POI_SDK";

    /**
     * Set by the first getDefault call that has a non-null context and reused afterwards, so
     * contexts passed to later calls are ignored.
     */
    private static SharePreferenceHelper sDefault = null;

    private SharedPreferences mSharedPreferences;


    /**
     * With a null context or empty name the backing preferences stay null, which turns every
     * accessor into a no-op returning defaults.
     */
    private SharePreferenceHelper(Context applicationContext, String spName) {
        if (applicationContext == null || TextUtils.isEmpty(spName)) {
            return;
        }
        mSharedPreferences = applicationContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SharePreferenceHelper getDefault(Context applicationContext) {
        if (sDefault != null) {
            return sDefault;
        }
        if (applicationContext != null) {
            sDefault = new SharePreferenceHelper(applicationContext, DEFAULT_NAME);
        }
        return sDefault;
    }

    /**
     * Unlike getDefault, each call builds a new wrapper and never stores it in sDefault.
     */
    public static SharePreferenceHelper getInstance(Context applicationContext, String spName) {
        if (applicationContext == null || TextUtils.isEmpty(spName)) {
            return null;
        }
        return new SharePreferenceHelper(applicationContext, spName);
    }

    /**
     * 获取SharedPreferences中保存的boolean值<br/>
     *
     * @param key             键
     * @param defaultValue 值为空时的默认值
     */
    public boolean optBoolean(String key, boolean defaultValue) {
        if (mSharedPreferences == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            // If the key holds a value of another type, getBoolean throws ClassCastException; it
            // is caught and the default is returned.
            return mSharedPreferences.getBoolean(key, defaultValue);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return defaultValue;
    }


    /**
     * 获取SharedPreferences中保存的String值<br/>
     *
     * @param key             键
     * @param defaultValue 值为空时的默认值
     */
    public String optString(String key, String defaultValue) {
        if (mSharedPreferences == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            // getString likewise throws when the key holds a non-String value, which falls through
            // to the default.
            return mSharedPreferences.getString(key, defaultValue);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return defaultValue;
    }


    /**
     * 向SharedPreferences中保存Boolean值<br/>
     *
     * @param key   键
     * @param value 值
     */
    public void putBoolean(String key, boolean value) {
        if (mSharedPreferences == null || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (editor != null) {
            editor.putBoolean(key, value);
            // apply updates the in-memory values at once and writes to disk asynchronously, so no
            // success or failure is reported back.
            editor.apply();
        }
    }


    /**
     * 向SharedPreferences中保存String值<br/>
     *
     * @param key   键
     * @param value 值
     */
    public void putString(String key, String value) {
        if (mSharedPreferences == null || TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (editor != null) {
            // A null value is passed through, and SharedPreferences treats putString with null as
            // removing the key.
            editor.putString(key, value);
            editor.apply();
        }
    }

}
