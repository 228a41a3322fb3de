// Stand-in for the maker's ad tracker SDK (not served by any registry): the encoding it applies to
// values put into track URLs and headers.
package com.bytedance.android.ad.adtracker.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class SecurityUtil {

    private SecurityUtil() {
    }

    /** The value URL-encoded as UTF-8; "" for null. */
    public static String urlEncodeStr(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /** The value with every non-ASCII character percent-encoded (UTF-8); "" for null. */
    public static String hieroglyphsEncodeStr(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); ) {
            int codePoint = value.codePointAt(i);
            int length = Character.charCount(codePoint);
            if (codePoint < 0x80) {
                out.append((char) codePoint);
            } else {
                byte[] bytes = value.substring(i, i + length).getBytes(StandardCharsets.UTF_8);
                for (byte b : bytes) {
                    out.append('%').append(String.format("%02X", b & 0xFF));
                }
            }
            i += length;
        }
        return out.toString();
    }

    /** The value without control and other non-printable characters (printable ASCII is kept). */
    public static String removeNonPrintable(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c >= 0x20 && c < 0x7F) {
                out.append(c);
            }
        }
        return out.toString();
    }
}
