package com.ss.android.ugc.aweme.utils;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.base.api.GsonHelper;

/**
 * The SDK's shared Gson, for writing settings objects back to JSON.
 */
public final class GsonUtils {
    private GsonUtils() {
    }

    public static Gson getGson() {
        return GsonHelper.getGson();
    }
}
