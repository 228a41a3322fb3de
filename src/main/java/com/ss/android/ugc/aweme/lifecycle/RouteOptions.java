/*
 * Per-route launch settings: start mode, Intent flags, request code and transition animations.
 */
package com.ss.android.ugc.aweme.lifecycle;

public final class RouteOptions {
    static final int MODE_START = 0;
    static final int MODE_FOR_RESULT = 1;

    int mode;
    int flags;
    int requestCode;

    int enterAnim;
    int exitAnim;
}
