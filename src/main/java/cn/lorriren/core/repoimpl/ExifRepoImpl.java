/*
 * Reads camera settings, capture date, pixel size and GPS position from an image file's EXIF tags
 * into an ExifInfo. findExif opens one ExifInterface on the path and passes it to each private
 * reader in turn. Camera settings are filled only for JPEG; the other fields are filled for any
 * type. Any failure while opening or reading is logged and makes the whole result null.
 */
package cn.lorriren.core.repoimpl;

import androidx.exifinterface.media.ExifInterface;

import cn.lorriren.domain.core.entity.Exif;
import cn.lorriren.domain.core.entity.ExifInfo;
import cn.lorriren.domain.gallery.data.ExifInfoDao;
import cn.lorriren.utils.AppLog;
import cn.lorriren.utils.ExifUtils;

import java.util.Locale;

public class ExifRepoImpl implements ExifInfoDao {

    /**
     * Turns an exposure time in seconds into photographic notation. Below one second it becomes a
     * rounded 1/N, e.g. 0.008 gives (int)(125 + 0.5) = 1/125. From one second up it shows the
     * whole seconds followed by '' and any remainder over 0.0001 as 1/N, e.g. 2.5 gives 2'' 1/2.
     */
    private static String formatExposureTime(String value) {
        String result = "";
        // A missing tag passes null, which Double.valueOf rejects, so it also ends up as an empty
        // string.
        try {
            double expo = Double.valueOf(value);
            if (expo < 1) {
                result = String.format(Locale.getDefault(), "%d/%d", 1, ((int)(1/expo + 0.5)));
            } else {
                int intExpo = (int)expo;
                double remain = expo - intExpo;
                StringBuilder sb = new StringBuilder();
                sb.append(String.valueOf(intExpo));
                sb.append("''");

                if (remain > 0.0001) {
                    sb.append(String.format(Locale.getDefault(), " %d/%d", 1, ((int)(1/remain + 0.5))));
                }
                result = sb.toString();
            }
        } catch (Throwable e) {
            // an unparsable value yields an empty string
        }
        return result;
    }

    private Exif parseExif(String mime, ExifInterface reader) {
        if ("image/jpeg".equals(mime)) {
            //parse exif information for camera, lens and setting
            String make = reader.getAttribute("Make");
            String model = reader.getAttribute("Model");
            // Absent numeric tags read as the default 0.
            double focalLength = reader.getAttributeDouble("FocalLength", 0);
            double aperture = reader.getAttributeDouble("FNumber", 0);
            String exposureTime = formatExposureTime(reader.getAttribute("ExposureTime"));
            // first try ISOSpeedRatings, then ISO, then ISOSpeed
            long iso = reader.getAttributeInt("ISOSpeedRatings", 0);
            if (iso == 0) {
                iso = reader.getAttributeInt("ISO", 0);
            }
            if (iso == 0) {
                iso = reader.getAttributeInt("ISOSpeed", 0);
            }

            return new Exif(make, model, aperture, exposureTime, iso, focalLength);
        } else {
            // Non-JPEG files get a null exif, while findExif still fills the date, size and
            // location.
            return null;
        }
    }

    private double[] readLatLng(ExifInterface reader) {
        return reader.getLatLong();
    }

    private static class ImageSize {
        final int width;
        final int height;
        ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private ImageSize readImageSize(String mime, ExifInterface reader) {
        int width = reader.getAttributeInt("ImageWidth", 0);
        int height = reader.getAttributeInt("ImageLength", 0);

        return new ImageSize(width, height);
    }

    private long readDateTaken(String mime, ExifInterface reader) {
        return ExifUtils.parseExifDate(mime, reader);
    }

    @Override
    public ExifInfo findExif(String path, String mime) {
        ExifInterface exifReader;
        try {
            exifReader = new ExifInterface(path);
            Exif exif = parseExif(mime, exifReader);
            ExifInfo info = new ExifInfo();
            info.exif = exif;
            info.dateTimeOriginal = readDateTaken(mime, exifReader);
            ImageSize size = readImageSize(mime, exifReader);
            info.width = size.width;
            info.height = size.height;

            // getLatLong returns null when the file has no usable GPS tags, which leaves latitude
            // and longitude at their defaults.
            double[] latLng = readLatLng(exifReader);
            if (latLng != null) {
                info.latitude = latLng[0];
                info.longitude = latLng[1];
            }
            return info;
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.error("ExifRepoImpl", "readFromExif err:" + e.toString());
        }

        return null;
    }

}
