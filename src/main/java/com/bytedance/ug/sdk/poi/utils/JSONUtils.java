/*
 * Puts typed values into a JSONObject without throwing. Each helper skips a null object or a null
 * or empty key, and it prints a JSONException instead of rethrowing it.
 */
package com.bytedance.ug.sdk.poi.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    private JSONUtils() {
    }

    public static void safePutDouble(JSONObject jsonObject, String key, double value) {
        try {
            if (jsonObject != null && !TextUtils.isEmpty(key)) {
                // put(String, double) throws JSONException for NaN or infinite values, and that
                // exception lands in the catch below.
                jsonObject.put(key, value);
            }
        } catch (JSONException e) {
            // The exception is only printed, so the caller cannot tell that the value was dropped.
            e.printStackTrace();
        }
    }

    public static void safePutInt(JSONObject jsonObject, String key, int value) {
        try {
            if (jsonObject != null && !TextUtils.isEmpty(key)) {
                jsonObject.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void safePutJSONObject(JSONObject jsonObject, String key, JSONObject value) {
        try {
            if (jsonObject != null && !TextUtils.isEmpty(key)) {
                // With org.json, putting a null value removes the key rather than storing null.
                jsonObject.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void safePutLong(JSONObject jsonObject, String key, long value) {
        try {
            if (jsonObject != null && !TextUtils.isEmpty(key)) {
                jsonObject.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void safePutString(JSONObject jsonObject, String key, String value) {
        try {
            if (jsonObject != null && !TextUtils.isEmpty(key)) {
                // As with the object helper, a null string removes any existing mapping for the
                // key.
                jsonObject.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
