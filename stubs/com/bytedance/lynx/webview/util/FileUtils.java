// Stand-in for the maker's TTWebView SDK (not served by any registry): file helpers. The downloaded
// cores sit in folders of the SDK's base directory named by their MD5 (32 hex digits).
package com.bytedance.lynx.webview.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes every MD5-named core folder except the one named keepMd5 (null keeps none). */
    public static void deleteUselessMD5DirsWithFilter(String keepMd5) {
        File[] dirs = new File(PathUtils.getBaseDirPath()).listFiles();
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            if (dir.isDirectory() && dir.getName().matches("[0-9a-fA-F]{32}") && !dir.getName().equals(keepMd5)) {
                deleteRecursively(dir);
            }
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (!file.delete()) {
            android.util.Log.e("TTWebView", "cannot delete " + file.getAbsolutePath());
        }
    }
}
