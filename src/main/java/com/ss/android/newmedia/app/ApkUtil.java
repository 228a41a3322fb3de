package com.ss.android.newmedia.app;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads values stored in an APK's signing block (the block before the ZIP central directory that
 * APK Signature Scheme v2 defines, a list of id-value pairs; packaging tools keep extra values such
 * as the channel there).
 */
public final class ApkUtil {
    private static final long EOCD_SIGNATURE = 0x06054b50L;
    private static final int EOCD_MIN_SIZE = 22;
    private static final byte[] BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private ApkUtil() {
    }

    /**
     * The value of the pair with this id, as UTF-8 text; null when the file has no signing block,
     * no such pair, or cannot be read.
     */
    public static String findIdStringValue(String apkPath, int id) {
        if (apkPath == null) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apkPath, "r")) {
            long centralDirOffset = findCentralDirectoryOffset(file);
            if (centralDirOffset < 32) {
                return null;
            }
            // Footer: uint64 block size, then the 16-byte magic, right before the central directory.
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!java.util.Arrays.equals(magic, BLOCK_MAGIC) || blockSize < 24
                    || blockSize > centralDirOffset - 8 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            long blockStart = centralDirOffset - blockSize - 8;
            // The pairs lie between the leading size field and the footer.
            ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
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
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The central directory's offset from the End of Central Directory record; -1 if none. */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long fileLength = file.length();
        if (fileLength < EOCD_MIN_SIZE) {
            return -1;
        }
        // The record is at the end, followed by a comment of at most 65535 bytes.
        int searchLength = (int) Math.min(fileLength, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(file, fileLength - searchLength, searchLength);
        for (int pos = searchLength - EOCD_MIN_SIZE; pos >= 0; pos--) {
            if ((tail.getInt(pos) & 0xffffffffL) == EOCD_SIGNATURE
                    && (tail.getShort(pos + 20) & 0xffff) == searchLength - EOCD_MIN_SIZE - pos) {
                return tail.getInt(pos + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
