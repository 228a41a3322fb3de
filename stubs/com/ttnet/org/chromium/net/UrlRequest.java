// Stand-in for the Cronet API bundled in the maker's TTNet SDK (com.ttnet.org.chromium.net, not
// served by any registry): one request of a CronetEngine (no engine exists in this build).
package com.ttnet.org.chromium.net;

import java.nio.ByteBuffer;

public abstract class UrlRequest {
    public abstract void start();

    public abstract static class Builder {
        public abstract UrlRequest build();
    }

    public abstract static class Callback {
        public abstract void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl);

        public abstract void onResponseStarted(UrlRequest request, UrlResponseInfo info);

        public abstract void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer);

        public abstract void onSucceeded(UrlRequest request, UrlResponseInfo info, String value);

        public abstract void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error);
    }
}
