// Stand-in for the maker's legacy HTTP types (com.ss.android.http.legacy, not served by any
// registry): address checks.
package com.ss.android.http.legacy.util;

import java.util.regex.Pattern;

public final class InetAddressUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");

    private InetAddressUtils() {
    }

    /** True for a dotted-quad IPv4 address (four numbers 0..255 joined by dots). */
    public static boolean isIPv4Address(String input) {
        return input != null && IPV4.matcher(input).matches();
    }
}
