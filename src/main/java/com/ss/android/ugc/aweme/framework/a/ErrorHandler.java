/*
 * Rethrows an exception only while AppExpireUtils reports test mode; otherwise every exception
 * passed in is dropped silently. A runtime exception is rethrown as it is, and a checked one is
 * wrapped with the given message.
 */
package com.ss.android.ugc.aweme.framework.a;

import com.ss.android.ugc.aweme.utils.AppExpireUtils;

public class ErrorHandler {
    public static volatile boolean crashOnError;
    private static final String TAG = "a";

    public static void handleException(Exception exc) {
        // The one-argument form wraps checked exceptions with an empty message.
        handleException("", exc);
    }

    public static void handleException(String message, Exception exc) {
        if (AppExpireUtils.isInTestMode()) {
            if (exc instanceof RuntimeException) {
                throw ((RuntimeException) exc);
            }
            throw new RuntimeException(message, exc);
        }
    }
}
