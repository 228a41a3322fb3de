// Stand-in for the maker's TTWebView SDK (not served by any registry): the loader of the downloaded
// web core. The engine is not rebuilt: no core is ever loaded, so there is no library directory and
// no core resources to load (the system WebView serves).
package com.bytedance.lynx.webview.internal;

import android.content.Context;

public final class LibraryLoader {

    /** The directory of the loaded core library; null, as none is loaded. */
    public String getLoadedSoDirectory() {
        return null;
    }

    /** Loads the core's resources into context; with no core loaded there are none. */
    public void ensureResourcesLoaded(Context context) {
    }
}
