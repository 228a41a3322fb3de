package com.ss.android.ugc.aweme.utils.location;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.ugc.aweme.app.AwemeApplication;

/**
 * The city (administrative area code) the nearby feed and comments are tagged with. The current
 * code is what setCurrentCityCode last stored (kept in the "city_code" preferences across runs);
 * without one, callers fall back to the default, Beijing (110000).
 */
public final class CityCodeHelper {

    static final String DEFAULT_CITY_CODE = "110000";
    private static final String SP_NAME = "city_code";
    private static final String KEY = "current_city_code";

    private static volatile String currentCityCode;

    private CityCodeHelper() {
    }

    /** The stored city code, or "" when none is known. */
    public static String getCurrentCityCode() {
        String code = currentCityCode;
        if (code == null) {
            Context context = AwemeApplication.getApplication();
            code = context == null ? "" : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    .getString(KEY, "");
            currentCityCode = code;
        }
        return code;
    }

    public static void setCurrentCityCode(String code) {
        currentCityCode = code == null ? "" : code;
        Context context = AwemeApplication.getApplication();
        if (context != null) {
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY, currentCityCode).apply();
        }
    }

    public static String getDefaultCityCode() {
        return DEFAULT_CITY_CODE;
    }

    /** The current city code, or the default when none is known. */
    public static String getCityCode() {
        String code = getCurrentCityCode();
        return TextUtils.isEmpty(code) ? DEFAULT_CITY_CODE : code;
    }
}
