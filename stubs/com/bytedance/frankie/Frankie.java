// Stand-in for the maker's Frankie hot-patch SDK (not served by any registry). The SDK asks the
// patch server for patches of this version and applies them to the running code; neither the
// server's address nor a patch engine is part of this build, so this stand-in keeps the config,
// prepares the patch directory and reports that no remote patch can be loaded. Patches are an
// engine and are not rebuilt.
package com.bytedance.frankie;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class Frankie {
    private static final String TAG = "Frankie";
    private static final Frankie INSTANCE = new Frankie();

    private volatile IFrankieConfig config;

    private Frankie() {
    }

    public static Frankie getInstance() {
        return INSTANCE;
    }

    /** The patch directory in the app's private files. */
    public static String getDefaultPatchDir(Context context) {
        return new File(context.getFilesDir(), "frankie" + File.separator + "patch").getAbsolutePath();
    }

    public void init(IFrankieConfig config, Object reserved) {
        this.config = config;
        String dir = config.getPatchDir();
        if (dir != null && config.isMainProcess() && !new File(dir).mkdirs() && !new File(dir).isDirectory()) {
            Log.w(TAG, "patch directory not available: " + dir);
        }
        Log.i(TAG, "init, version " + config.getUpdateVersionCode() + ", main process " + config.isMainProcess());
    }

    public void loadRemotePatch() {
        IFrankieConfig current = config;
        if (current == null) {
            Log.w(TAG, "loadRemotePatch before init");
            return;
        }
        if (!current.isMainProcess()) {
            return;
        }
        Log.i(TAG, "no patch server and no patch engine in this build; version " + current.getUpdateVersionCode() + " runs unpatched");
    }
}
