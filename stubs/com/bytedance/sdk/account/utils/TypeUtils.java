// Stand-in for the maker's passport SDK (not served by any registry): its number parsing helper.
package com.bytedance.sdk.account.utils;

public final class TypeUtils {

    private TypeUtils() {
    }

    /** The number in value, or fallback when value is null or not a whole number. */
    public static long parseLong(String value, long fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
