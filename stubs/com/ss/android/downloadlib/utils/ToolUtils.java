// Stand-in for the maker's ad download SDK (not served by any registry): free space on the
// external storage (or the data folder when there is none).
package com.ss.android.downloadlib.utils;

import android.os.Environment;
import android.os.StatFs;

public class ToolUtils {
    public static long getExternalAvailableSpaceBytes(long fallback) {
        try {
            String path = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? Environment.getExternalStorageDirectory().getPath() : Environment.getDataDirectory().getPath();
            return new StatFs(path).getAvailableBytes();
        } catch (Exception e) {
            return fallback;
        }
    }
}
