/*
 * Marks a directory with an empty ".nomedia" file, which Android's media scanner treats as a
 * signal to skip that directory.
 */
package cn.lorriren.utils;

import android.provider.MediaStore;

import java.io.File;

public final class MediaStoreUtils {
    private final static String[] ORIENTATION_COLUMNS = new String[]{MediaStore.Images.ImageColumns.ORIENTATION};
    private final static String[] DATA_COLUMNS = new String[]{MediaStore.Images.ImageColumns.DATA};

    public static boolean createNoMediaFile(String path) {
        // An empty path throws here, before the try block.
        String con = path.charAt(path.length() - 1) == '/'
                ? "" : "/"; // may receive /xxx or /xxx/
        File noMediaFile = new File(path + con + ".nomedia");
        try {
            // True when the marker already exists or is created now. A missing directory makes
            // createNewFile throw, and the method then returns false.
            return noMediaFile.exists() || noMediaFile.createNewFile();
        } catch (Throwable t) {
            AppLog.error("EP_MediaStoreUtils", t.getStackTrace().toString());
            return false;
        }
    }
}
