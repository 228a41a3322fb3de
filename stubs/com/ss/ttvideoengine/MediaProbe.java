// Part of the stand-in for the maker's video engine SDK: finds the duration and picture size of a
// local media file. It reads an MP4's movie header (as the recorder stand-in's placeholder videos
// are, com.ss.android.vesdk.PlaceholderVideo) and asks MediaMetadataRetriever otherwise.
package com.ss.ttvideoengine;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import com.ss.android.vesdk.PlaceholderVideo;
import com.ss.android.vesdk.VEUtils;
import java.io.File;
import java.io.IOException;

final class MediaProbe {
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
        VEUtils.VEVideoFileInfo info = PlaceholderVideo.read(file);
        if (info == null) {
            return false;
        }
        durationMs = info.duration;
        width = info.width;
        height = info.height;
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
