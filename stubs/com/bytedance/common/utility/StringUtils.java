// Stand-in for the maker's common utility library (com.bytedance.common.utility, not served by any
// registry): string helpers.
package com.bytedance.common.utility;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Null-safe equality. */
    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
