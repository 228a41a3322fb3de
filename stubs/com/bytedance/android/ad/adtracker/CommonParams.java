// Stand-in for the maker's ad tracker SDK (not served by any registry): the app's parameters that go
// with each track request.
package com.bytedance.android.ad.adtracker;

public class CommonParams {

    /** The system's default HTTP user agent. */
    public String getUserAgent() {
        return System.getProperty("http.agent", "");
    }
}
