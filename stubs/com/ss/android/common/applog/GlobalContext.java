// Stand-in for the maker's applog SDK (not served by any registry): the process-wide context.
package com.ss.android.common.applog;

import android.content.Context;

public final class GlobalContext {

    private static volatile Context sContext;

    private GlobalContext() {
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
