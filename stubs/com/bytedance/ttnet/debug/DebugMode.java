// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): turns on the
// network log (the shared Logger at VERBOSE).
package com.bytedance.ttnet.debug;

import android.util.Log;

import com.bytedance.common.utility.Logger;

final class DebugMode {
    private DebugMode() {
    }

    static void openLogger() {
        Logger.setLogLevel(Log.VERBOSE);
    }
}
