/*
 * Builds the app's storage paths once, in static initializers, from the external storage root or,
 * if that is unavailable, the app's private files directory. The public constants join fixed
 * subfolder names onto rootDir or the DCIM folder. The helper methods create directories, list
 * removable volumes through reflection, and test whether a path falls within a given folder.
 */
package cn.lorriren.utils;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class StoragePaths {
    /**
     * Appended to both rootDir and the DCIM folder; its leading '/' supplies the separator.
     */
    private static String appFolderName = "/Lorriren";

    /**
     * Static fields initialize in textual order, so rootDir and dcimDir must stay above the paths
     * built from them. When storage is not emulated, getRootDirectory needs AppContext's context,
     * so this class must not load before that context is set.
     */
    public final static String rootDir = getRootDirectory() + appFolderName;
    private final static String debugDir = rootDir + "/debug";
    private final static String mediaImportDebugDir = rootDir + "/debug/media_import";
    public static String debugMarkerDir = debugDir + "/.debug";

    private final static String dcimDir = getDcimDirectory();
    private final static String recyclerDir = rootDir + "/recycler/";
    private final static String editorTempDir = rootDir + "/editor/temp/";
    private final static String secretDir = rootDir + "/secret/";

    private final static Pattern hiddenPathPattern = Pattern.compile("/\\.");

    private final static String appDcimDir = dcimDir + appFolderName;

    public final static String encryptedAlbumDownloadDir = appDcimDir + "/加密相册下载";

    public final static String tmpDownloadDir = rootDir + "/tmpDownload/";
    public final static String shareDir = rootDir + "/share/";
    private final static String hd1080Dir = appDcimDir + "/1080P";

    private static List<String> removableVolumePaths = new ArrayList<>();

    public static String getDcimDirectory() {
        String path;
        // Emulated storage uses the public DCIM directory. Otherwise, or if that lookup throws,
        // the path falls back to DCIM under getRootDirectory.
        if (Environment.isExternalStorageEmulated()) {
            try {
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            } catch (Exception e) {
                path = getRootDirectory() + File.separator + Environment.DIRECTORY_DCIM;
            }
        } else {
            path = getRootDirectory() + File.separator + Environment.DIRECTORY_DCIM;
        }
        return path;
    }

    /**
     * Initialized here in textual order, after the fields above, and also needs AppContext's
     * context.
     */
    private final static String gifMomentTempDir = getGifMomentTempDirectory();

    private final static String cloudFaceDir = rootDir + "/ep_cloud_face";

    public static List<String> getExternalVolumePaths(Context context) {
        // The cache is trusted only when non-empty, so a device with no removable volumes repeats
        // the reflective lookup on every call. The returned list is the shared static one, not a
        // copy.
        if (!removableVolumePaths.isEmpty()) {
            return removableVolumePaths;
        }
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

        try {
            // The volume list and the StorageVolume accessors are reached through reflection
            // rather than direct calls.
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(sm);

            int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
//               判定该路径是否为移除存储，需要过滤掉系统存储和模拟路径
                if (removable && !TextUtils.isEmpty(path)) {
                    removableVolumePaths.add(path);
                }

            }

        } catch (Exception ignored) {
        }

        return removableVolumePaths;
    }

    public static String getRootDirectory() {
        String rootDir;
        // Uses the external storage root when storage is emulated. Otherwise, or if reading that
        // root throws, it uses the app's internal files directory from AppContext.
        if (Environment.isExternalStorageEmulated()) {
            try {
                rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            } catch (Exception e) {
                rootDir = AppContext.getContext().getFilesDir().getAbsolutePath();
            }
        } else {
            rootDir = AppContext.getContext().getFilesDir().getAbsolutePath();
        }

        return rootDir;
    }

    private static String getGifMomentTempDirectory() {
        String result = null;
        try {
            // getExternalFilesDir can return null. The resulting NullPointerException lands in the
            // catch, and the path falls back to a folder under getRootDirectory.
            result = AppContext.getContext().getExternalFilesDir("gif_moment_temp").getAbsolutePath();
        } catch (Exception e) {
            result = getRootDirectory() + "/gif_moment_temp";
        }
        return result;
    }

    public static String getExternalFilesSubdir(String name) {
        String result = null;
        try {
            // Same fallback as getGifMomentTempDirectory: on failure the subfolder is placed under
            // getRootDirectory.
            result = AppContext.getContext().getExternalFilesDir(name).getAbsolutePath();
        } catch (Exception e) {
            result = getRootDirectory() + "/" + name;
        }
        return result;
    }

    public static String ensureTmpDownloadDir() {
        String tmpDownloadDir2 = tmpDownloadDir;
        // The directory must exist before the .nomedia file can be created in it; both results are
        // ignored.
        FileUtils.ensureDirectoryPath(tmpDownloadDir2);
        MediaStoreUtils.createNoMediaFile(tmpDownloadDir2);
        return tmpDownloadDir2;
    }

    /**
     * 是否是 ep_cloud_face 目录下的路径
     */
    public static boolean isCloudFacePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // A substring test, so the folder counts when it appears anywhere in the path, not only at
        // the start.
        return path.contains(cloudFaceDir);
    }

    /**
     * Whether the path lies in the share directory.
     */
    public static boolean isSharePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // shareDir ends with '/', so rootDir + "/share/a.jpg" matches while the bare rootDir +
        // "/share" does not.
        return path.contains(shareDir);
    }
}
