package com.ss.android.ugc.aweme.utils;

import android.content.Context;

import com.ss.android.common.applog.GlobalContext;

import java.io.File;

/**
 * The SDK's storage places: the video cache (where the player keeps preloaded video, "exopreload"),
 * the picture cache (Fresco's default disk cache, "image_cache") and the files dir.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static File getAppFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static File getVideoCacheDir() {
        return new File(GlobalContext.getContext().getCacheDir(), "exopreload");
    }

    public static File getPictureCacheDir() {
        return new File(GlobalContext.getContext().getCacheDir(), "image_cache");
    }

    /** Deletes what the directory holds and keeps the directory itself. */
    public static void deleteContents(File dir) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /** As deleteContents, by path. */
    public static void clearDirectory(String path) {
        if (path != null) {
            deleteContents(new File(path));
        }
    }
}
