// Stand-in for the maker's recorder SDK (VESDK; not served by any registry): file helpers.
// concatVideo joins MP4 files into one placeholder video (see PlaceholderVideo) as long as all of
// them together, with the first one's picture size; it joins no pictures.
// getVideoFileInfo reads an MP4's movie header, and any other file through MediaMetadataRetriever.
package com.ss.android.vesdk;

import android.media.MediaMetadataRetriever;
import java.io.File;
import java.io.IOException;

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
        int total = 0;
        VEVideoFileInfo first = null;
        try {
            for (String path : inputPaths) {
                VEVideoFileInfo info = PlaceholderVideo.read(new File(path));
                if (info == null) {
                    VESDK.log(4, "concatVideo: not an MP4 " + path);
                    return ERROR_INPUT;
                }
                total += info.duration;
                first = first == null ? info : first;
            }
        } catch (IOException e) {
            VESDK.log(4, "concatVideo: " + e);
            return ERROR_INPUT;
        }
        try {
            PlaceholderVideo.write(new File(outputPath), total, first.width, first.height);
        } catch (IOException e) {
            VESDK.log(4, "concatVideo: " + e);
            new File(outputPath).delete();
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
