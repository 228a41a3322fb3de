// Stand-in for the maker's ad download SDK (not served by any registry): what the app downloader
// asks of its host: where app packages are saved.
package com.ss.android.downloadlib.downloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class NewDownloadDepend {
    public File getSaveDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : new File(context.getFilesDir(), "downloads");
    }
}
