// Part of the stand-in for the maker's recorder SDK: the placeholder container that stands for a
// recorded video. The stand-in encodes no pictures; a "video" is a minimal MP4 (ISO base media
// file): an ftyp box (brand isom) and a moov box whose movie header (mvhd) holds the creation time
// (as a recorder stamps it, so two recordings of one length are not the same file, which the cloud
// album would take for one asset) and the duration in ms, and whose one video track (tkhd, mdia)
// holds the picture size, with an empty sample table.
// Joining videos (VEUtils.concatVideo) writes one such file of the summed durations. read() takes
// the duration and size from any MP4's moov; the engine stand-ins (com.ss.ttvideoengine,
// ExoPlayer's) read them the same way to play such a file for its length.
package com.ss.android.vesdk;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class PlaceholderVideo {
    private static final byte[] MATRIX = ByteBuffer.allocate(36).putInt(0x00010000).putInt(16, 0x00010000)
            .putInt(32, 0x40000000).array();

    private PlaceholderVideo() {
    }

    static void write(File file, int durationMs, int width, int height) throws IOException {
        byte[] ftyp = box("ftyp", "isom", 0x200, "isomiso2mp41");
        int created = (int) (System.currentTimeMillis() / 1000 + 2082844800L); // seconds since 1904
        byte[] mvhd = box("mvhd", 0, created, created, 1000, durationMs, 0x00010000, (short) 0x0100, new byte[10], MATRIX,
                new byte[24], 2);
        byte[] tkhd = box("tkhd", 3, 0, 0, 1, 0, durationMs, new byte[16], MATRIX, width << 16, height << 16);
        byte[] mdhd = box("mdhd", 0, 0, 0, 1000, durationMs, (short) 0x55c4, (short) 0);
        byte[] hdlr = box("hdlr", 0, 0, "vide", new byte[12], "VideoHandler\0");
        byte[] dinf = box("dinf", box("dref", 0, 1, box("url ", 1)));
        byte[] stbl = box("stbl", box("stsd", 0, 0), box("stts", 0, 0), box("stsc", 0, 0), box("stsz", 0, 0, 0),
                box("stco", 0, 0));
        byte[] minf = box("minf", box("vmhd", 1, new byte[8]), dinf, stbl);
        byte[] moov = box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(ftyp);
            out.write(moov);
        }
    }

    /** One box: its size, its type, then the parts (int, short, text or bytes) in order. */
    private static byte[] box(String type, Object... parts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0);
        out.writeBytes(type);
        for (Object part : parts) {
            if (part instanceof Integer) {
                out.writeInt((Integer) part);
            } else if (part instanceof Short) {
                out.writeShort((Short) part);
            } else if (part instanceof String) {
                out.writeBytes((String) part);
            } else {
                out.write((byte[]) part);
            }
        }
        byte[] box = bytes.toByteArray();
        ByteBuffer.wrap(box).putInt(box.length);
        return box;
    }

    /** The file's duration and size, or null when it is not an MP4 with a movie header. */
    public static VEUtils.VEVideoFileInfo read(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long at = 0;
            byte[] header = new byte[16];
            while (at + 8 <= in.length()) {
                in.seek(at);
                in.readFully(header, 0, 8);
                long size = ByteBuffer.wrap(header).getInt() & 0xffffffffL;
                if (size == 1 && at + 16 <= in.length()) {
                    in.readFully(header, 8, 8);
                    size = ByteBuffer.wrap(header).getLong(8);
                }
                if (new String(header, 4, 4, StandardCharsets.ISO_8859_1).equals("moov")) {
                    byte[] moov = new byte[(int) Math.min(in.length() - at, size == 0 ? Integer.MAX_VALUE : size)];
                    in.seek(at);
                    in.readFully(moov);
                    return read(moov, moov.length);
                }
                if (size < 8) {
                    return null;
                }
                at += size;
            }
        }
        return null;
    }

    /** The duration and size in the first length bytes of an MP4, or null when they hold no movie header. */
    public static VEUtils.VEVideoFileInfo read(byte[] data, int length) {
        return walk(ByteBuffer.wrap(data, 0, length), 0, length, null);
    }

    /** Goes through the boxes in [start, end), into moov and trak, reading mvhd and the first sized tkhd. */
    private static VEUtils.VEVideoFileInfo walk(ByteBuffer b, int start, int end, VEUtils.VEVideoFileInfo info) {
        for (long at = start; at + 8 <= end; ) {
            int box = (int) at;
            long size = b.getInt(box) & 0xffffffffL;
            int body = box + 8;
            if (size == 1 && box + 16 <= end) {
                size = b.getLong(box + 8);
                body += 8;
            } else if (size == 0) {
                size = end - at;
            }
            if (size < body - box) {
                return info;
            }
            int boxEnd = (int) Math.min(end, at + size);
            String type = new String(b.array(), box + 4, 4, StandardCharsets.ISO_8859_1);
            boolean v1 = body < end && b.get(body) == 1;
            if (type.equals("moov") || type.equals("trak")) {
                info = walk(b, body, boxEnd, info);
            } else if (type.equals("mvhd") && body + (v1 ? 32 : 20) <= boxEnd) {
                long timescale = b.getInt(body + (v1 ? 20 : 12)) & 0xffffffffL;
                long duration = v1 ? b.getLong(body + 24) : b.getInt(body + 16) & 0xffffffffL;
                info = info == null ? new VEUtils.VEVideoFileInfo() : info;
                info.duration = timescale == 0 ? 0 : (int) (duration * 1000 / timescale);
            } else if (type.equals("tkhd") && info != null && info.width == 0 && body + (v1 ? 96 : 84) <= boxEnd) {
                info.width = b.getInt(body + (v1 ? 88 : 76)) >>> 16;
                info.height = b.getInt(body + (v1 ? 92 : 80)) >>> 16;
            }
            at += size;
        }
        return info;
    }
}
