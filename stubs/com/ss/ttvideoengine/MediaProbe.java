// Part of the stand-in for the maker's video engine SDK: finds the duration and picture size of a
// local media file. It reads the placeholder container written by the recorder stand-in
// (com.ss.android.vesdk: blocks of "STANDIN-VIDEO 1", "duration_ms=", "width=", "height=", "end"
// lines, one block per recorded piece, concatenated) and asks MediaMetadataRetriever otherwise.
package com.ss.ttvideoengine;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class MediaProbe {
    static final String MAGIC = "STANDIN-VIDEO 1";
    private static final int MAX_HEADER_BYTES = 64 * 1024;

    /** What the probe found: -1 for a duration it could not tell, 0 for an unknown size. */
    int durationMs = -1;
    int width;
    int height;

    private MediaProbe() {
    }

    /** Probes a local file. Throws IOException when the file is not a readable media file. */
    static MediaProbe probeFile(File file) throws IOException {
        MediaProbe probe = new MediaProbe();
        if (probe.readPlaceholder(file)) {
            return probe;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            probe.readRetriever(retriever);
        } catch (RuntimeException e) {
            throw new IOException("not a media file: " + file, e);
        } finally {
            release(retriever);
        }
        return probe;
    }

    /** Probes a content:// address. Throws IOException when it cannot be opened as media. */
    static MediaProbe probeContent(Context context, Uri uri) throws IOException {
        MediaProbe probe = new MediaProbe();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            probe.readRetriever(retriever);
        } catch (RuntimeException e) {
            throw new IOException("cannot open " + uri, e);
        } finally {
            release(retriever);
        }
        return probe;
    }

    private boolean readPlaceholder(File file) throws IOException {
        byte[] buffer = new byte[(int) Math.min(MAX_HEADER_BYTES, file.length())];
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
            return false;
        }
        int total = 0;
        for (String line : text.split("\n")) {
            if (line.startsWith("duration_ms=")) {
                total += parse(line.substring("duration_ms=".length()));
            } else if (line.startsWith("width=") && width == 0) {
                width = parse(line.substring("width=".length()));
            } else if (line.startsWith("height=") && height == 0) {
                height = parse(line.substring("height=".length()));
            }
        }
        durationMs = total;
        return true;
    }

    private void readRetriever(MediaMetadataRetriever retriever) {
        durationMs = parseOr(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), -1);
        width = parseOr(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
        height = parseOr(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // Nothing more to free.
        }
    }

    private static int parse(String s) {
        return parseOr(s, 0);
    }

    private static int parseOr(String s, int fallback) {
        if (s == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
