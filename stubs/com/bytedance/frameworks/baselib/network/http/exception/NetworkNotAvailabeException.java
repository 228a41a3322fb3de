// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): the error callers report when the device has no network.
package com.bytedance.frameworks.baselib.network.http.exception;

import java.io.IOException;

public class NetworkNotAvailabeException extends IOException {
    public NetworkNotAvailabeException() {
        super("network not available");
    }
}
