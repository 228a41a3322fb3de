/*
 * Writes each byte as two lower-case hex digits, high nibble first.
 */
package cn.lorriren.utils;

/**
 * Lower-case hex form of bytes (e.g. a digest).
 */
public final class HexUtils {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtils() {
    }

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The & 0xf drops the sign bits that >> copies in for negative bytes, so byte -1
            // (0xff) gives "ff".
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
