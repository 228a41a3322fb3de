/*
 * Adds up the sizes of the given files and folders, walking folders recursively, and formats the
 * total in MB with two decimals.
 */
package com.ss.android.ugc.aweme.utils;

import java.io.File;
import java.util.Locale;

/**
 * The size of the cache folders, as the settings screens show it (e.g. "12.50MB").
 */
public final class FileSizeUtils {
    private FileSizeUtils() {
    }

    public static String formatSize(File... dirs) {
        long bytes = 0;
        for (File dir : dirs) {
            bytes += sizeOf(dir);
        }
        // Locale.US keeps the decimal point a dot. For example, 13,107,200 bytes / 1,048,576 =
        // 12.5, shown as "12.50MB"; no dirs give "0.00MB".
        return String.format(Locale.US, "%.2fMB", bytes / (1024f * 1024f));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // Null when the folder cannot be listed, so its contents count as 0, as a null or missing
        // file does.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
