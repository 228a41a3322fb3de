// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): stream helpers.
package com.bytedance.frameworks.baselib.network.http.parser;

import java.io.Closeable;

public final class StreamParser {
    private StreamParser() {
    }

    /** Closes the stream if non-null, ignoring any error. */
    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
