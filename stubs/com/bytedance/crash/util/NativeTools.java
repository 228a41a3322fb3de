// Stand-in for the maker's crash SDK "Npth" (not served by any registry): the calls into the SDK's
// native library. The library is not in the app: the dumps write nothing and the maps size is 0 (not
// measured); only the runtime's bitness is known.
package com.bytedance.crash.util;

import android.os.Process;

public final class NativeTools {

    private static final NativeTools INSTANCE = new NativeTools();

    private NativeTools() {
    }

    public static NativeTools get() {
        return INSTANCE;
    }

    public boolean is64BitRuntime() {
        return Process.is64Bit();
    }

    public void dumpMaps(String path, boolean full) {
    }

    public void dumpPthreadList(String threadsPath, String routinePath) {
    }

    public void dumpAllThread(String path, boolean withStack) {
    }

    public int getMapSize(String dir) {
        return 0;
    }
}
