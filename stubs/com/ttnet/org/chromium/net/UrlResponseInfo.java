// Stand-in for the Cronet API bundled in the maker's TTNet SDK (com.ttnet.org.chromium.net, not
// served by any registry): the response of a UrlRequest (no engine exists in this build).
package com.ttnet.org.chromium.net;

public abstract class UrlResponseInfo {
}
