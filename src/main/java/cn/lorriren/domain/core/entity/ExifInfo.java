package cn.lorriren.domain.core.entity;

/**
 * What the EXIF block of a file gives: camera settings (JPEG only), time taken, size and GPS.
 */
public class ExifInfo {
    public Exif exif;
    public long dateTimeOriginal;
    public int width;
    public int height;
    public double latitude;
    public double longitude;
}
