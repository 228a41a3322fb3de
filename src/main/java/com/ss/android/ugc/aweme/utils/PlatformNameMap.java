package com.ss.android.ugc.aweme.utils;

/**
 * Log tag of the user refresh that follows an account refresh (PlatformNameMapCallback).
 */
public final class PlatformNameMap {

    public static final String TAG = "PlatformNameMap";

    private PlatformNameMap() {
    }
}
