package com.ss.android.ugc.aweme.presenter.error;

import java.io.IOException;

/** Sorts a failed request's error: whether asking again may succeed. */
public final class ApiErrorChecker {
    private ApiErrorChecker() {
    }

    /** True when the request failed on the way (an IOException anywhere in the cause chain). */
    public static boolean isRecoverable(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof IOException) {
                return true;
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}
