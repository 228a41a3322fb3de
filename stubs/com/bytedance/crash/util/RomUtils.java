// Stand-in for the maker's crash SDK "Npth" (not served by any registry): the ROM's build text.
package com.bytedance.crash.util;

import android.os.Build;

public final class RomUtils {

    private RomUtils() {
    }

    public static String getRomInfo() {
        return Build.DISPLAY;
    }
}
