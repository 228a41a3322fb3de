// Stand-in for the maker's crash SDK "Npth" (not served by any registry): kinds of crash.
package com.bytedance.crash;

public enum CrashType {
    LAUNCH,
    JAVA,
    CUSTOM_JAVA,
    NATIVE,
    ANR,
    DART,
    ALL
}
