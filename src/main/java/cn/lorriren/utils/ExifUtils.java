/*
 * Static helpers that turn EXIF and MIME strings into numbers: GPS rationals into signed decimal
 * degrees, a MIME prefix into a media type code, and EXIF date text into epoch milliseconds.
 */
package cn.lorriren.utils;

import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ExifUtils {

    /**
     * Expects three comma-separated num/den rationals for degrees, minutes and seconds:
     * "40/1,30/1,36/1" with "N" gives 40 + 0.5 + 0.01 = 40.51, while "S" or "W" negates it; a null
     * argument yields 0.
     */
    public static double parseGpsCoordinate(String coordinate, String reference) {
        if (coordinate == null || reference == null) {
            return 0.0d;
        }
        String[] split = coordinate.split(",");

        String[] degree = split[0].split("/");
        double dnum = Double.parseDouble(degree[0].trim()) / Double.parseDouble(degree[1].trim());

        String[] minutes = split[1].split("/");
        double mnum = Double.parseDouble(minutes[0].trim()) / Double.parseDouble(minutes[1].trim()) / 60.0d;

        String[] seconds = split[2].split("/");
        double snum = (Double.parseDouble(seconds[0].trim()) / Double.parseDouble(seconds[1].trim())) / 3600.0d;

        double result = (dnum + mnum) + snum;
        if (!reference.equals("S")) {
            if (!reference.equals("W")) {
                return result;
            }
        }
        return -result;
    }

    /**
     * Returns 1 for an image/ prefix, 3 for video/ and 0 otherwise; a null argument throws.
     */
    public static int getMediaType(String exifIfdTag) {
        if (exifIfdTag.startsWith("image/")) {
            return 1;
        }
        if (exifIfdTag.startsWith("video/")) {
            return 3;
        }
        return 0;
    }

    public static long parseExifDate(String mimeType, ExifInterface mediaExif) {
        if (isExifMimeType(mimeType)) {
            String takenTime = mediaExif.getAttribute("DateTimeOriginal");
            // Falls back from DateTimeOriginal to DateTime to DateTimeDigitized, and returns 0 if
            // all three are empty.
            if (TextUtils.isEmpty(takenTime)) {
                AppLog.verbose("xxx", "try ExifInterface.TAG_DATETIME");
                takenTime = mediaExif.getAttribute("DateTime");
            }
            if (TextUtils.isEmpty(takenTime)) {
                AppLog.verbose("xxx", "try ExifInterface.TAG_DATETIME_DIGITIZED");
                takenTime = mediaExif.getAttribute("DateTimeDigitized");
            }
            if (TextUtils.isEmpty(takenTime)) {
                AppLog.verbose("xxx", "no exif time");
                return 0;
            }
            // The text is parsed in the device's default time zone; text that does not match the
            // colon-separated pattern leaves date null, so the method returns 0.
            SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
            Date date = sdFormat.parse(takenTime, new ParsePosition(0));
            if (date != null) {
                return date.getTime();
            }
        }
        return 0;
    }

    public static boolean isExifMimeType(String mime) {
        return "image/jpeg".equals(mime) || "image/tiff".equals(mime);
    }
}
