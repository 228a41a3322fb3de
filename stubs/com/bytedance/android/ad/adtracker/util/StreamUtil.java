// Stand-in for the maker's ad tracker SDK (not served by any registry): its stream helper.
package com.bytedance.android.ad.adtracker.util;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtil {

    private StreamUtil() {
    }

    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to do with it
        }
    }
}
