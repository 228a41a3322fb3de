/*
 * Models one photo or video on the device, built either from values already queried elsewhere or
 * by reading the file and its EXIF metadata directly. The first constructor converts a rotation in
 * degrees to an EXIF orientation code, and the path-based constructor reads the raw EXIF
 * orientation, so the orientation field holds an EXIF code in both cases. Equality and hashing use
 * only the path and ignore letter case, so two objects for the same file compare equal whatever
 * their other fields hold.
 */
package cn.lorriren.domain.core.entity;

import androidx.exifinterface.media.ExifInterface;

import cn.lorriren.utils.ExifUtils;
import cn.lorriren.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class LocalMedia {
    /**
     * Set by the first constructor; the path-based constructor stores -1.
     */
    private final long mediaStoreId;
    private int duration;
    private int type;
    private long size;
    private long taken;
    private int orientation;
    private int mime;
    private int width;
    private int height;
    private double latitude;
    private double longitude;
    private String path;
    private String md5;
    private String uid;

    public LocalMedia(String path, long mediaStoreId, long taken, int duration,
                      int type, int mime, long size, int orientation,
                      int width, int height, double latitude, double longitude) {
        this.path = path;
        this.mediaStoreId = mediaStoreId;
        this.taken = taken;
        this.duration = duration;
        this.size = size;
        this.type = type;
        // The caller passes degrees (0, 90, 180 or 270), stored as the matching EXIF constant; for
        // example, 90 becomes ORIENTATION_ROTATE_90.
        this.orientation = mapToExif(orientation);
        this.mime = mime;
        this.width = width;
        this.height = height;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Accepts only 0, 1 and 3, returns each unchanged, and throws IllegalArgumentException for any
     * other value, which also aborts the path-based constructor.
     */
    private int exifTypeMapToAssetType(int exifType) {
        switch (exifType) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 3:
                return 3;
            default:
                throw new IllegalArgumentException("unknown exif type " + exifType);
        }
    }


    public int duration() {
        return duration;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            LocalMedia o = (LocalMedia) obj;
            // Case-insensitive, so "/DCIM/a.JPG" equals "/dcim/a.jpg"; no other field is compared.
            return this.path.equalsIgnoreCase(o.path);
        }
    }

    public int getHeight() {
        return height;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMime() {
        return mime;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Lower-cases the path so that paths equal under equalsIgnoreCase in equals get the same
        // hash.
        return path.toLowerCase().hashCode();
    }

    public long mediaStoreId() {
        return mediaStoreId;
    }

    public String path() {
        return path;
    }

    public long size() {
        return size;
    }

    public long taken() {
        return taken;
    }

    public int type() {
        return type;
    }

    public String uid() {
        return uid;
    }

    /**
     * Mime and type are derived from the path first, because the EXIF branch runs only for mime
     * types that ExifUtils accepts; for other files orientation, taken, size and GPS fields other
     * than size stay 0.
     */
    public LocalMedia(String path) {
        this.path = path;
        String mimeString = FileUtils.getMimeType(path);

        this.type = exifTypeMapToAssetType(ExifUtils.getMediaType(mimeString));
        this.mime = MimeTypeKt.getMimeIndex(mimeString);

        // File.length() gives 0 when the file does not exist.
        size = new File(path).length();
        mediaStoreId = -1;

        if (ExifUtils.isExifMimeType(mimeString)) {
            try {
                ExifInterface exifReader = new ExifInterface(path);
                // Stored as the raw EXIF value, with 0 when the tag is missing, unlike the first
                // constructor, which converts degrees.
                orientation = exifReader.getAttributeInt("Orientation", 0);
                taken = ExifUtils.parseExifDate(mimeString, exifReader);

                width = exifReader.getAttributeInt("ImageWidth", 0);
                height = exifReader.getAttributeInt("ImageLength", 0);

                String gpsLatitudeString = exifReader.getAttribute("GPSLatitude");
                String gpsLongitudeString = exifReader.getAttribute("GPSLongitude");
                String gpsLatitudeRef = exifReader.getAttribute("GPSLatitudeRef");
                String gpsLongitudeRef = exifReader.getAttribute("GPSLongitudeRef");

                latitude = ExifUtils.parseGpsCoordinate(gpsLatitudeString, gpsLatitudeRef);
                longitude = ExifUtils.parseGpsCoordinate(gpsLongitudeString, gpsLongitudeRef);
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
    }

    // Converts a rotation in degrees to the EXIF orientation value
    private int mapToExif(int orientation) {
        // Only exact multiples 0, 90, 180 and 270 map to a rotation; for example, 45 or -90 falls
        // to ORIENTATION_UNDEFINED.
        switch (orientation) {
            case 0:
                return android.media.ExifInterface.ORIENTATION_NORMAL;
            case 90:
                return android.media.ExifInterface.ORIENTATION_ROTATE_90;
            case 180:
                return android.media.ExifInterface.ORIENTATION_ROTATE_180;
            case 270:
                return android.media.ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return android.media.ExifInterface.ORIENTATION_UNDEFINED;
        }
    }

}
