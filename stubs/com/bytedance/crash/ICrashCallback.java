// Stand-in for the maker's crash SDK "Npth" (not served by any registry): told of each crash.
package com.bytedance.crash;

public interface ICrashCallback {
    void onCrash(CrashType type, String message, Thread thread);
}
