// Part of the stand-in for the maker's recorder SDK: the placeholder container that stands for a
// recorded video. The stand-in encodes no pictures; a "video" is a short text block
//     STANDIN-VIDEO 1 / duration_ms=<ms> / width=<px> / height=<px> / end
// (one line each). Joining videos (VEUtils.concatVideo) appends their blocks, so the duration of a
// file is the sum of its blocks' durations. The engine stand-in (com.ss.ttvideoengine) reads the
// same blocks to play such a file for its length.
package com.ss.android.vesdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class PlaceholderVideo {
    static final String MAGIC = "STANDIN-VIDEO 1";
    private static final int MAX_READ_BYTES = 64 * 1024;

    private PlaceholderVideo() {
    }

    static void write(File file, int durationMs, int width, int height) throws IOException {
        String block = MAGIC + "\nduration_ms=" + durationMs + "\nwidth=" + width
                + "\nheight=" + height + "\nend\n";
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(block.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    /** The file's duration and size, or null when it is not a placeholder video. */
    static VEUtils.VEVideoFileInfo read(File file) throws IOException {
        byte[] buffer = new byte[(int) Math.min(MAX_READ_BYTES, file.length())];
        int read = 0;
        try (InputStream in = new FileInputStream(file)) {
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        String text = new String(buffer, 0, read, StandardCharsets.ISO_8859_1);
        if (!text.startsWith(MAGIC)) {
            return null;
        }
        VEUtils.VEVideoFileInfo info = new VEUtils.VEVideoFileInfo();
        for (String line : text.split("\n")) {
            if (line.startsWith("duration_ms=")) {
                info.duration += parse(line.substring("duration_ms=".length()));
            } else if (line.startsWith("width=") && info.width == 0) {
                info.width = parse(line.substring("width=".length()));
            } else if (line.startsWith("height=") && info.height == 0) {
                info.height = parse(line.substring("height=".length()));
            }
        }
        return info;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
