/*
 * Locates the ZIP end-of-central-directory record to learn where the central directory starts,
 * then reads the signing block's footer just before it and walks its length-prefixed ID-value
 * pairs. findIdStringValue drives the lookup, and findCentralDirOffset and read serve it with
 * little-endian reads. A structure that does not check out yields null; only I/O errors are
 * thrown.
 */
package com.ss.android.newmedia.app;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the ID-value pairs of an APK's signing block (the block before the ZIP central directory,
 * ending in the magic "APK Sig Block 42"), where the channel properties are written.
 */
final class ApkUtil {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    private ApkUtil() {
    }

    /** The value stored under id, as UTF-8 text; null when the file has no such pair. */
    static String findIdStringValue(String apkPath, int id) throws IOException {
        if (apkPath == null) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apkPath, "r")) {
            long centralDirOffset = findCentralDirOffset(file);
            if (centralDirOffset < 32) {
                return null;
            }
            // The block ends with an 8-byte size and the 16-byte magic, and that size counts
            // everything after the block's leading 8-byte size copy, so the pairs start blockSize
            // bytes before the central directory.
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong();
            byte[] magic = new byte[16];
            footer.get(magic);
            // The size must cover at least this footer and leave room for the leading 8-byte size
            // before it.
            if (!BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))
                    || blockSize < 24 || blockSize > centralDirOffset - 8) {
                return null;
            }
            long pairsStart = centralDirOffset - blockSize;
            ByteBuffer pairs = read(file, pairsStart, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // The length counts the 4-byte id plus the value, so 10 means a 6-byte value, and
                // it must fit in what remains.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int pairId = pairs.getInt();
                int valueLength = (int) (length - 4);
                if (pairId == id) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        }
    }

    /** The central directory offset named by the end-of-central-directory record; -1 if none. */
    private static long findCentralDirOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        // The record is 22 bytes plus a comment of up to 0xFFFF bytes, so only that tail is
        // scanned, backwards from the last spot where a whole record fits.
        int tail = (int) Math.min(length, EOCD_MIN_SIZE + 0xFFFF);
        ByteBuffer buffer = read(file, length - tail, tail);
        for (int i = tail - EOCD_MIN_SIZE; i >= 0; i--) {
            if (buffer.getInt(i) == EOCD_SIGNATURE) {
                // The offset sits 16 bytes into the record and is read as an unsigned 32-bit
                // value.
                return buffer.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
