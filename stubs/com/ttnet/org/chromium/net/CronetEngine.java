// Stand-in for the Cronet API bundled in the maker's TTNet SDK (com.ttnet.org.chromium.net, not
// served by any registry). This build has no Cronet kernel: org.chromium.CronetClient returns no
// engine, and the callers fall back to OkHttp.
package com.ttnet.org.chromium.net;

import java.util.concurrent.Executor;

public abstract class CronetEngine {
    public abstract UrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback,
                                                            Executor executor);
}
