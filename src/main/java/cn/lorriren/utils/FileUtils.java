/*
 * Provides file-system helpers plus content sniffing. detectMimeType checks leading bytes against
 * fixed signatures and ftyp box layouts, and getMimeType feeds it the first 12 bytes read from
 * disk. Most box checks accept only exactly 12 bytes, which matches that read size. The remaining
 * methods wrap java.io.File for deletion, existence, naming, size formatting and directory
 * creation. Several of them catch or log failures and return a fallback value instead of throwing.
 */
package cn.lorriren.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Locale;

public final class FileUtils {
    private static String cachedPath;
    private final static byte[] GIF87A_SIGNATURE = new byte[]{71, 73, 70, 56, 55, 97};
    private final static byte[] GIF89A_SIGNATURE = new byte[]{71, 73, 70, 56, 57, 97};
    private final static byte[] JPEG_SIGNATURE = new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};
    private final static byte[] PNG_SIGNATURE = new byte[]{(byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A};
    private final static byte[] BMP_SIGNATURE = new byte[]{0x42, 0x4D};
    private final static byte[] RIFF_SIGNATURE = new byte[]{0x52, 0x49, 0x46, 0x46, 0x57, 0x45, 0x42, 0x50};
    // ftyp box: 4-byte box size, "ftyp", then the 4-byte major brand
    private final static byte[] HEIC_FTYP_BOX = new byte[]{0x00, 0x00, 0x00, 0x18, 'f', 't', 'y', 'p', 'h', 'e', 'i', 'c'};
    private final static byte[] MP4_FTYP_BOX = new byte[]{0x00, 0x00, 0x00, 0x00, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'};

    private static long BYTE_MASK = 0xFF;

    /**
     * Compares only bytes 4–7 with "ftyp", so any 12-byte header with a ftyp box passes, whatever
     * its size or brand.
     */
    private static boolean isFtypBox(byte[] read) {
        return matchFtyp(read, FTYP_HEADER, 4);
    }

    /**
     * Compares only bytes 8–11, the brand, with "heic"; the size and "ftyp" bytes are not checked.
     */
    private static boolean isHeicBox(byte[] read) {
        return matchFtyp(read, HEIC_FTYP_BOX, 8);
    }

    // "ftyp3g" starts after the 4-byte box size
    private static boolean isThreeGpBox(byte[] read) {
        // Needs at least ten bytes: four of box size and six of the pattern. Unlike the other box
        // checks, it also accepts longer arrays.
        if (read == null || read.length < 4 + THREE_GP_FTYP_BOX.length) {
            return false;
        }
        for (int i = 0; i < THREE_GP_FTYP_BOX.length; i++) {
            if (read[4 + i] != THREE_GP_FTYP_BOX[i]) {
                return false;
            }
        }
        return true;
    }

    private static boolean isMp4Box(byte[] read) {
        if (read == null) {
            return false;
        }
        // Only an exact 12-byte header is examined. Bytes 4–11 must spell "ftypisom", and the size
        // in bytes 0–3 is ignored.
        if (read.length != 12) {
            return false;
        }
        for (int i = 4; i < 12; i++) {
            if (read[i] != MP4_FTYP_BOX[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Prefix test that returns false when either array is null or value is shorter than header, so
     * a short read cannot match a longer signature.
     */
    private static boolean startsWith(byte[] value, byte[] header) {
        if (value == null || header == null || value.length < header.length) {
            return false;
        }
        for (int i = 0; i < header.length; i++) {
            if (value[i] != header[i]) {
                return false;
            }
        }
        return true;
    }

    // "RIFF" at the start and "WEBP" at the end of the 12-byte header
    private static boolean isWebpBox(byte[] read) {
        if (read == null) {
            return false;
        }
        if (read.length != 12) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            if (read[i] != RIFF_SIGNATURE[i]) {
                return false;
            }
        }
        for (int i = 0; i < 4; i++) {
            // Walks both arrays from the end, comparing read[11..8] with RIFF_SIGNATURE[7..4];
            // bytes 4–7 of read are not checked.
            if (read[read.length - i - 1] != RIFF_SIGNATURE[RIFF_SIGNATURE.length - i - 1]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares signature[skip..skip+3] with the same positions in read, so signature must be at
     * least skip + 4 long, and read must be exactly 12 bytes.
     */
    private static boolean matchFtyp(byte[] read, byte[] signature, int skip) {
        if (read == null) {
            return false;
        }
        if (read.length != 12) {
            return false;
        }
        for (int i = skip; i < skip + 4; i++) {
            if (read[i] != signature[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty path or a missing file counts as success. Only a failed delete() returns false, and
     * that case is logged along with whether the file still exists.
     */
    public static boolean deleteFile(final String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }

        File file = new File(path);
        if (!file.exists()) {
            return true;
        }

        final boolean ok = file.delete();
        if (!ok) {
            AppLog.error("EP_FileUtils", "delete() false:" + path + " exist:" + file.exists());
        }
        return ok;
    }

    public static void deleteRecursively(File file) {
        // Children are removed depth-first before their directory, because File.delete cannot
        // remove a non-empty directory. If listFiles returns null the children are skipped, and
        // every delete result is ignored.
        if (file.isDirectory()) {
            File[] fileArray = file.listFiles();
            if (fileArray != null) {
                for (File subFile : fileArray) {
                    deleteRecursively(subFile);
                }
            }
        }
        file.delete();
    }


    public static boolean fileExists(final String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static String getFileExtension(String path) {
        if (path != null && path.length() > 0) {
            // 46 is the character code of '.'. For "a/b.jpg" this returns "jpg", while a path with
            // no dot, or one ending in a dot, comes back unchanged.
            int i = path.lastIndexOf(46);
            if (i > -1 && i < path.length() - 1) {
                path = path.substring(i + 1);
            }
        }
        return path;
    }

    public static String getFileName(String fullPath) {
        // With no '/', lastIndexOf returns -1, so the whole string is returned.
        return fullPath.substring(fullPath.lastIndexOf("/") + 1);
    }

    public static long getFileLength(final String path) {
        // File.length reports 0 for a missing file, so a missing file and an empty one look the
        // same here.
        return new File(path).length();
    }

    public static String formatFileSize(long size) {
        // Zero is labeled in MB. The thresholds are strict, so 1024 shows "1024 B", 1536 rounds to
        // "2 KB" and 1048576 shows "1024 KB"; negative sizes fall through to bytes.
        if (0 == size) {
            return "0 MB";
        } else if (size > 1048576L * 1024L) {
            return String.format(Locale.getDefault(), "%.2f GB", size / 1024f / 1024f / 1024f);
        } else if (size > 1048576L) {
            return String.format(Locale.getDefault(), "%.2f MB", size / 1024f / 1024f);
        } else if (size > 1024L) {
            return String.format(Locale.getDefault(), "%.0f KB", size / 1024f);
        } else {
            return String.format(Locale.getDefault(), "%d B", size);
        }
    }

    public static long getFreeSpace() {
        if (!isExternalStorageMounted()) {
            // -1 signals that external storage is not mounted, which keeps it distinct from a real
            // zero.
            return -1L;
        }

        File dir = Environment.getExternalStorageDirectory();
        return dir.getFreeSpace();
    }

    public static String detectMimeType(byte[] read) {
        // Order matters here: the specific ftyp checks for mp4, heic and 3gp run before isFtypBox,
        // which would match any ftyp header. An unrecognized header yields "".
        if (startsWith(read, GIF89A_SIGNATURE) || startsWith(read, GIF87A_SIGNATURE)) {
            return "image/gif";
        } else if (startsWith(read, JPEG_SIGNATURE)) {
            return "image/jpeg";
        } else if (startsWith(read, PNG_SIGNATURE)) {
            return "image/png";
        } else if (isMp4Box(read)) {
            return "video/mp4";
        } else if (isHeicBox(read)) {
            return "image/heif";
        } else if (startsWith(read, BMP_SIGNATURE)) {
            return "image/bmp";
        } else if (isWebpBox(read)) {
            return "image/webp";
        } else if (isThreeGpBox(read)) {
            return "video/3gpp";
        } else if (isFtypBox(read)) {
            return "video/avc";
        }
        return "";
    }

    public static String getMimeType(String path) {
        InputStream inputStream = null;
        String mimeType = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(new File(path)));
            byte[] read = new byte[12];
            // A short file leaves the tail of the 12-byte buffer as zeros, so the box checks,
            // which require exactly 12 bytes, still run.
            inputStream.read(read);

            mimeType = detectMimeType(read);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            IoUtils.closeStream(inputStream);
        }

        // still null only when reading the file failed
        if (mimeType == null) {
            AppLog.error("EP_FileUtils", "unknown mime: " + path);
            return "";
        }
        return mimeType;
    }

    public static boolean isDirectory(final String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.isDirectory();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean ensureDirectory(File dir) {
        return dir.exists() || dir.mkdirs();
    }

    public static boolean ensureDirectoryPath(String path) {
        File dir = new File(path);
        return ensureDirectory(dir);
    }

    public static String readStream(InputStream is) {
        // Decodes with the platform default charset. Closing the reader later also closes the
        // caller's stream.
        final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[8192];

        try {
            int len;
            // Loops until read returns -1 at end of stream. If an IOException occurs, the text
            // read so far is still returned.
            while ((len = reader.read(buffer, 0, buffer.length)) > 0) {
                sb.append(buffer, 0, len);
            }
        } catch (IOException e) {
            AppLog.warn("EP_FileUtils", "read stream error");
        } finally {
            IoUtils.closeReader(reader);
        }

        return sb.toString();
    }

    public static byte[] readFileBytes(File file, long offset, int length) {
        FileChannel ins = null;
        try {
            ins = new FileInputStream(file).getChannel();
            ByteBuffer bb = ByteBuffer.allocate(length);
            // A single positional read that leaves the channel position unchanged. It may return
            // fewer than length bytes, in which case the array is trimmed.
            int read = ins.read(bb, offset);
            if (read < length) {
                // At or past end of file, read returns -1, so copyOfRange throws and the catch
                // makes the method return null.
                return Arrays.copyOfRange(bb.array(), 0, read);
            } else {
                return bb.array();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            IoUtils.closeChannel(ins);
        }
        return null;
    }

    //file type box
    private static final byte[] FTYP_HEADER = new byte[]{0x00, 0x00, 0x00, 0x00, 'f', 't', 'y', 'p'};
    //3gp视频格式
    private static final byte[] THREE_GP_FTYP_BOX = new byte[]{'f', 't', 'y', 'p', '3', 'g'};

    public static void setCachedPath(String cachedPath) {
        FileUtils.cachedPath = cachedPath;
    }
}
