// Stand-in for the maker's TTWebView SDK (not served by any registry): where the SDK keeps its files,
// under the app's files directory in "webview_bytedance" (the folder CookieMigrator names).
package com.bytedance.lynx.webview.util;

import android.content.Context;

import com.bytedance.lynx.webview.internal.TTWebContext;

import java.io.File;

public final class PathUtils {
    private static final String BASE_DIR = "webview_bytedance";

    private PathUtils() {
    }

    private static String baseDir(Context context) {
        return new File(context.getFilesDir(), BASE_DIR).getAbsolutePath();
    }

    public static String getBaseDirPath() {
        return baseDir(TTWebContext.getInstance().getContext());
    }

    /** The file that the processes share for the consistency check. */
    public static String getConsistencyDataFile() {
        return getBaseDirPath() + File.separator + "consistency_data";
    }

    /** The engineering-mode JSON file that DebugUtil reads. */
    public static String getDebugJsonPath(Context context) {
        return baseDir(context) + File.separator + "ttwebview.json";
    }
}
