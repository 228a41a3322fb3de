/*
 * Keeps a fixed, statically filled table of mime strings and their display names and looks names
 * up by exact mime string.
 */
package cn.lorriren.domain.core.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MimeType {
    public String mime;
    public String name;

    public static final List<MimeType> allTypes = new ArrayList<>();

    static {
        MimeType.addType("image/jpeg", "JPEG");
        MimeType.addType("image/gif", "GIF");
        MimeType.addType("image/png", "PNG");
        MimeType.addType("image/webp", "WEBP");
        MimeType.addType("image/bmp", "BMP");

        MimeType.addType("video/mp4", "mp4");
    }

    private static void addType(String mime, String name) {
        MimeType type = new MimeType();
        type.mime = mime;
        type.name = name;
        allTypes.add(type);
    }

    /**
     * Matching is case-sensitive and exact, so "image/png" gives "PNG" while "IMAGE/PNG" or an
     * unlisted type gives an empty string, as does a null or empty argument.
     */
    public static String getFormatByMime(String mime) {
        if (TextUtils.isEmpty(mime)) {
            return "";
        }
        for (MimeType type : allTypes) {
            if (mime.equals(type.mime)) {
                return type.name;
            }
        }
        return "";
    }
}
