// Stand-in for ExoPlayer 2's Cronet extension (com.google.android.exoplayer:extension-cronet, not
// served by the registry here), in the maker's form that wraps TTNet's Cronet engine
// (com.ttnet.org.chromium.net) instead of Chromium's: holds the engine, which may be null.
package com.google.android.exoplayer2.ext.cronet;

import com.ttnet.org.chromium.net.CronetEngine;

public final class CronetEngineWrapper {
    private final CronetEngine cronetEngine;

    public CronetEngineWrapper(CronetEngine cronetEngine) {
        this.cronetEngine = cronetEngine;
    }

    /** The wrapped engine, or null when none could be made. */
    public CronetEngine getCronetEngine() {
        return cronetEngine;
    }
}
