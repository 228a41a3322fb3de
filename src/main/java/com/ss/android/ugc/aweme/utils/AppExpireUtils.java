package com.ss.android.ugc.aweme.utils;

import com.ss.android.ugc.aweme.debug.DebugConfig;

/**
 * The app's test builds (a debug build, or the "local_test" channel, as DebugConfig tells them).
 * In test mode faults are made loud: the common thread pools refuse work they cannot take instead
 * of running it elsewhere.
 */
public final class AppExpireUtils {

    private AppExpireUtils() {
    }

    public static boolean isInTestMode() {
        return DebugConfig.isOpen();
    }
}
