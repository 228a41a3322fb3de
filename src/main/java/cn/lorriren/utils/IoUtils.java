/*
 * Closes any Closeable without throwing: an IOException is logged as a warning through AppLog and
 * then swallowed, and the typed helpers all just call close.
 */
package cn.lorriren.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Quiet close of streams, readers, writers and channels; null is ignored.
 */
public final class IoUtils {
    private IoUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        // Only IOException is caught, so a RuntimeException thrown by close still reaches the
        // caller.
        try {
            closeable.close();
        } catch (IOException e) {
            AppLog.warn("IoUtils", "close failed: " + e);
        }
    }

    public static void closeStream(Closeable stream) {
        close(stream);
    }

    public static void closeReader(Closeable reader) {
        close(reader);
    }

    public static void closeChannel(Closeable channel) {
        close(channel);
    }
}
