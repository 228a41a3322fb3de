// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): helpers.
package com.bytedance.ttnet.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class TtnetUtil {
    private TtnetUtil() {
    }

    /** The throwable's stack trace as text ("" for null). */
    public static String outputThrowableStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
