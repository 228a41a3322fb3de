// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): byte
// helpers for reading Bluetooth advertisements.
package com.bytedance.bdlocation.utils;

public final class BluetoothUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private BluetoothUtils() {
    }

    /** Upper-case hex, two digits a byte. */
    public static String Bytes2HexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
        }
        return sb.toString();
    }

    /** The unsigned big-endian value of two bytes (high, low). */
    public static int byteToInt(byte high, byte low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }
}
