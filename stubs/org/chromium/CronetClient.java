// Stand-in for the Cronet holder of the maker's TTNet SDK (org.chromium, not served by any
// registry). This build has no Cronet kernel (HttpClient.isCronetClientEnable() is false): there
// is no engine, and the callers (VideoUrlProvider) then fetch through OkHttp.
package org.chromium;

import com.ttnet.org.chromium.net.CronetEngine;

public final class CronetClient {
    private CronetClient() {
    }

    /** Null: no Cronet engine in this build. */
    public static CronetEngine getCronetEngine() {
        return null;
    }
}
