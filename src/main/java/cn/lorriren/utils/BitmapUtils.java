/*
 * Turns image files and video frames into JPEG byte arrays that are scaled down and rotated by
 * EXIF orientation. Images go through a bounds-only decode, a scale factor that caps the short
 * side at 1080 and the long side at 1920, a full decode transformed by that scale, then rotation
 * and compression at quality 100. Video frames are instead downsampled by an integer factor to fit
 * thumbnailSize.
 */
package cn.lorriren.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Divides the longer side by max and rounds up, or returns 1 if it already fits: 4000x3000
     * with max 1000 gives 4, and 3001x10 gives ceil(3.001) = 4.
     */
    public static int computeSampleSize(int width, int height, int max) {
        int w = width > height ? width : height;
        return w > max ? (int) Math.ceil(((float) w) / ((float) max)) : 1;
    }

    private static float computeScale(int w, int h, int thumbnailSize) {
        int sampleShort = Math.min(w, h);
        int sampleLong = Math.max(w, h);
        AppLog.debug("BitmapUtils", "sampleShort: " + sampleShort);
        AppLog.debug("BitmapUtils", "sampleLong: " + sampleLong);
        float firstScale = 1.0f;
        // The first factor caps the short side at 1080: 4000x3000 gives 1080/3000 = 0.36, leaving
        // the long side at 1440.
        if (sampleShort > 1080) {
            firstScale = 1080.0f / ((float) sampleShort);
            AppLog.debug("BitmapUtils", "first scale: " + firstScale);
        }
        int afterScaleLong = (int) (((float) sampleLong) * firstScale);
        AppLog.debug("BitmapUtils", "after scale long: " + afterScaleLong);
        float next = firstScale;
        // If the long side still exceeds 1920, the factor is recomputed from the original long
        // side and replaces the first one: 1000x3000 keeps 1.0 at first, then gets 1920/3000 =
        // 0.64.
        if (afterScaleLong > 1920) {
            next = 1920.0f / ((float) sampleLong);
            AppLog.debug("BitmapUtils", "second scale: " + next);
        }
        AppLog.debug("BitmapUtils", "after scale short: " + ((int) (((float) sampleShort) * next)));
        return next;
    }

    public static byte[] loadScaledJpeg(String srcPath, int thumbnailSize, int orientation) {
        Bitmap scaledBitmap = decodeScaled(srcPath, thumbnailSize);
        if (scaledBitmap == null) {
            return null;
        }

        Bitmap rotated = rotateByExif(scaledBitmap, orientation);
        if (rotated == null) {
            return null;
        }

        ByteArrayOutputStream rotatedJpegStream = new ByteArrayOutputStream();
        rotated.compress(Bitmap.CompressFormat.JPEG, 100, rotatedJpegStream);

        return rotatedJpegStream.toByteArray();
    }

    public static byte[] loadVideoFrameJpeg(String srcPath, int thumbnailSize, int orientation) throws IOException {
        Bitmap bitmap;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(srcPath);
            // A negative time lets the retriever return any frame it considers representative.
            bitmap = retriever.getFrameAtTime(-1);
        } catch (RuntimeException ex) {
            // no frame could be read
            bitmap = null;
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException ex) {
            }
        }
        // When no frame was read, nothing is written and an empty array is returned, not null.
        ByteArrayOutputStream rotatedJpegStream = new ByteArrayOutputStream();

        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int w = width > height ? width : height;
            if (w > thumbnailSize) {
                int sample = computeSampleSize(width, height, thumbnailSize);
                AppLog.debug("BitmapUtils", "sample: " + sample);
                // Integer division after the ceil keeps both sides within thumbnailSize: 1920x1080
                // with 512 gives sample 4, so 480x270.
                bitmap = Bitmap.createScaledBitmap(bitmap, width / sample, height / sample, true);
            }

            if (bitmap == null) {
                return null;
            }

            Bitmap rotated = rotateByExif(bitmap, orientation);
            if (rotated == null) {
                return null;
            }

            rotated.compress(Bitmap.CompressFormat.JPEG, 100, rotatedJpegStream);
        }

        return rotatedJpegStream.toByteArray();
    }

    private static Bitmap decodeScaled(String srcPath, int thumbnailSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the dimensions, which computeScale needs before the pixels are
        // decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);

        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        Matrix transForm = new Matrix();
        float scale = computeScale(originalWidth, originalHeight, thumbnailSize);
        transForm.setScale(scale, scale);

        Bitmap originalBitmap = BitmapFactory.decodeFile(srcPath);
        if (originalBitmap == null) {
            return null;
        }

        // The matrix scale is applied while copying the whole decoded image, so the result has the
        // computed size.
        return Bitmap.createBitmap(originalBitmap,
                0, 0, originalWidth, originalHeight, transForm, true);
    }

    public static Bitmap rotateByExif(Bitmap bitmap, int orientation) {
        return rotateAndCrop(bitmap, orientation, null);
    }

    private static Bitmap rotateAndCrop(Bitmap src, int orientation, Rect requestRect) {
        float rotateDegrees = exifRotationDegrees(orientation);
        // With no rotation, the same Bitmap object is returned rather than a copy.
        if (rotateDegrees == 0) {
            return src;
        }
        Matrix m = new Matrix();
        m.postRotate(rotateDegrees);

        int x = 0;
        int y = 0;
        int width;
        int height;
        // Only a non-null rect crops; rotateByExif always passes null, so the whole bitmap is
        // rotated.
        if (requestRect != null) {
            x = requestRect.left;
            y = requestRect.top;
            width = requestRect.right - x;
            height = requestRect.bottom - y;
        } else {
            width = src.getWidth();
            height = src.getHeight();
        }
        return Bitmap.createBitmap(src, x, y, width, height, m, true);
    }

    /**
     * Maps the EXIF orientation values for 180, 90 clockwise and 270 clockwise rotation; any other
     * value, including the mirrored ones, means no rotation.
     */
    private static float exifRotationDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case 3:
                return 180.0f;
            case 6:
                return 90.0f;
            case 8:
                return -90.0f;
            default:
                return 0.0f;
        }
    }
}
