/*
 * Gives access to the application's Resources and its strings, so callers need no Context of their
 * own.
 */
package com.ss.android.ugc.aweme.base.util;

import android.content.res.Resources;

import com.ss.android.ugc.aweme.app.AwemeApplication;

public final class ResourceUtils {
    public static String getStringById(int resId) {
        return getResources().getString(resId);
    }

    public static Resources getResources() {
        return AwemeApplication.getApplication().getResources();
    }
}
