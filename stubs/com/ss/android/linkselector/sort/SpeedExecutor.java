// Stand-in for the maker's link-selector SDK (not served by any registry): the single thread on
// which host speeds are measured.
package com.ss.android.linkselector.sort;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeedExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
