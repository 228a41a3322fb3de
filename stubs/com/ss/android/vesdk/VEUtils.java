// Stand-in for the maker's recorder SDK (VESDK; not served by any registry): file helpers.
// concatVideo joins the files' bytes in order into the output. That makes a valid result for the
// recorder stand-in's placeholder videos (see PlaceholderVideo), whose blocks simply add up; it is
// not a real MP4 join, and real MP4 inputs give a file only this stand-in understands.
// getVideoFileInfo reads a placeholder video, and any other file through MediaMetadataRetriever.
package com.ss.android.vesdk;

import android.media.MediaMetadataRetriever;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VEUtils {
    /** Bad arguments: no inputs or no output path. */
    public static final int ERROR_PARAM = -100;
    /** An input file is missing or unreadable. */
    public static final int ERROR_INPUT = -101;
    /** The output could not be written. */
    public static final int ERROR_OUTPUT = -102;

    /** A video file's duration (ms) and picture size (px). */
    public static class VEVideoFileInfo {
        public int duration;
        public int width;
        public int height;

        @Override
        public String toString() {
            return "VEVideoFileInfo{duration=" + duration + ", size=" + width + "x" + height + "}";
        }
    }

    private VEUtils() {
    }

    /** Joins the inputs into outputPath; 0 on success, else one of the ERROR_ codes. */
    public static int concatVideo(String[] inputPaths, String outputPath) {
        if (inputPaths == null || inputPaths.length == 0 || outputPath == null || outputPath.isEmpty()) {
            return ERROR_PARAM;
        }
        for (String path : inputPaths) {
            File in = path == null ? null : new File(path);
            if (in == null || !in.isFile() || !in.canRead()) {
                VESDK.log(4, "concatVideo: cannot read " + path);
                return ERROR_INPUT;
            }
        }
        File output = new File(outputPath);
        byte[] buffer = new byte[16 * 1024];
        try (OutputStream out = new FileOutputStream(output)) {
            for (String path : inputPaths) {
                try (InputStream in = new FileInputStream(path)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            VESDK.log(4, "concatVideo: " + e);
            output.delete();
            return ERROR_OUTPUT;
        }
        VESDK.log(2, "concatVideo: " + inputPaths.length + " files into " + outputPath);
        return 0;
    }

    /** The file's duration and size, or null when it is missing or not a video. */
    public static VEVideoFileInfo getVideoFileInfo(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            VEVideoFileInfo info = PlaceholderVideo.read(file);
            if (info != null) {
                return info;
            }
        } catch (IOException e) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                return null;
            }
            VEVideoFileInfo info = new VEVideoFileInfo();
            info.duration = parse(duration);
            info.width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing more to free.
            }
        }
    }

    private static int parse(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
