// Stand-in for the maker's crash SDK "Npth" (not served by any registry): where the SDK keeps its
// files.
package com.bytedance.crash.util;

import android.content.Context;

import java.io.File;

public final class LogPath {

    private LogPath() {
    }

    /** The folder for files that are made, sent and deleted again. */
    public static File getTmpFileDir(Context context) {
        return new File(context.getFilesDir(), "npth/tmp");
    }
}
