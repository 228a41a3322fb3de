// Stand-in for the maker's APM SDK (not served by any registry): number and id helpers.
package com.bytedance.apm.util;

import java.util.UUID;

public final class NumberUtils {

    private NumberUtils() {
    }

    public static String uuid() {
        return UUID.randomUUID().toString();
    }
}
